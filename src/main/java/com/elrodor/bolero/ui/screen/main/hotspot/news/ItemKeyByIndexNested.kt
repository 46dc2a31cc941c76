/*
 * Same index-to-key lookup for an ArrayList; the index must lie within items, or access throws.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsLambda

class ItemKeyByIndexNested(val key: CoreDetailsLambda, val items: ArrayList<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
