/*
 * Item-key function that returns null for every item.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
