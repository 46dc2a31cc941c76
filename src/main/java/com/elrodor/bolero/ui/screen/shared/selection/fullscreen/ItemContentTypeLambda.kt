/*
 * Maps a list index to a content type by applying contentType to the item at that index.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

/**
 * Lambda class for items contentType.
 */
class ItemContentTypeLambda<T>(
    private val items: List<T>,
    private val contentType: (T?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
