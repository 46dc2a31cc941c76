/*
 * Ignores its argument and returns null for any item.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
