package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

/**
 * Default lambda for items that always returns null.
 */
object ItemKeyDefault : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item gets a null key.
     */
    override fun invoke(p1: Any?): Any? = null
}
