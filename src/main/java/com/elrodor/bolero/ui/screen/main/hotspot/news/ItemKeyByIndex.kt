/*
 * Produces a lazy list item key for an index by passing items[index] to the key lambda.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsLambda

class ItemKeyByIndex(val key: CoreDetailsLambda, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
