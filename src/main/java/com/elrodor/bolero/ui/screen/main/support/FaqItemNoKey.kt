package com.elrodor.bolero.ui.screen.main.support

// Default content type for FAQ items: none.
object FaqItemNoKey : (Any?) -> Any? {
    /**
     * Every FAQ row gets null, so all share one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
