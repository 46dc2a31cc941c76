/*
 * Turns a per-item content-type function into an index-based lookup by reading items[index] first.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

class DocumentsItemContentType(
    private val items: List<Any?>,
    private val contentType: (item: Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        val item = items[it]
        return contentType(item)
    }
}
