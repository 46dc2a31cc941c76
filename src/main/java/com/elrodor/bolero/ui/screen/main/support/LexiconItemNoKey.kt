package com.elrodor.bolero.ui.screen.main.support

// Default content type for lexicon items: none.
object LexiconItemNoKey : (Any?) -> Any? {
    /**
     * Every lexicon row gets null, so all share one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
