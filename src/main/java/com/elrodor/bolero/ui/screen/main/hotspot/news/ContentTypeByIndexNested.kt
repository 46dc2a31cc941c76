/*
 * Same index-to-content-type lookup over an ArrayList; an index outside items throws
 * IndexOutOfBoundsException.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

class ContentTypeByIndexNested(val items: ArrayList<Any?>, val contentType: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
