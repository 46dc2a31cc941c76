/*
 * Turns an item-based content-type function into an index-based lookup over items.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

class ItemContentTypeMapper(private val items: List<Any?>, private val contentType: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
