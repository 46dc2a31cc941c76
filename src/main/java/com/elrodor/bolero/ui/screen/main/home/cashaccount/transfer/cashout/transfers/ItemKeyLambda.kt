/*
 * Maps a lazy-list index to the value key gives for the item at that index in items; an argument
 * that is not a Number throws.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

import com.elrodor.bolero.ui.screen.main.ScreenLambda

class ItemKeyLambda(
    private val key: ScreenLambda,
    private val items: ArrayList<Any?>
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return key(items[(it as Number).toInt()])
    }
}
