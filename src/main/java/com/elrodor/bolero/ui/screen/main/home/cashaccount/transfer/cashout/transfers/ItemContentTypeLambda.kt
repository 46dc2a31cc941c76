/*
 * Maps a lazy-list index to the content type of the item at that index in items; an argument that
 * is not a Number throws.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

class ItemContentTypeLambda(
    private val items: ArrayList<Any?>,
    private val contentType: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return contentType(items[(it as Number).toInt()])
    }

}
