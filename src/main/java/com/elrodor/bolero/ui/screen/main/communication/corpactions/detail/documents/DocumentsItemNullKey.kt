package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

// Default content type for list items: none.
object DocumentsItemNullKey : (Any?) -> Any? {
    /**
     * Ignores its argument; every item maps to null, so all items share one content type.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
