/*
 * Maps a lazy-list index to an item key by passing the item at that index to the key lambda. An
 * out-of-range index throws.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsLambda

class IdeaDetailItemKey(
    private val key: CoreDetailsLambda,
    private val items: ArrayList<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }

}
