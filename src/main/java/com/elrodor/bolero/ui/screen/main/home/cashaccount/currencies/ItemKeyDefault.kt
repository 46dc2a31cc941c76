/*
 * Default key function that returns null for every item.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

object ItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
