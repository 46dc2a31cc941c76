/*
 * Maps a lazy-list index to a content type by passing the item at that index to contentType.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

class IdeaDetailItemContentType(
    private val items: ArrayList<*>,
    private val contentType: (Any?) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
