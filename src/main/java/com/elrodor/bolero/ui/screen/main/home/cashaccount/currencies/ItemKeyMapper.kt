/*
 * Maps an index to its item's key; a null key throws NullPointerException.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.ui.screen.main.ScreenLambda

class ItemKeyMapper(private val key: ScreenLambda, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])!!
}
