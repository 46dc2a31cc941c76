package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.orderbook.OrderBookSemanticsLambda

/**
 * Maps a list index to the key of the device user at that index.
 */
class ItemKeyLambda(private val key: OrderBookSemanticsLambda, private val items: ArrayList<DeviceUser>) : Function1<Int, Any?> {
    /**
     * Reads the shared list at call time; throws IndexOutOfBoundsException for an index outside
     * it.
     */
    override fun invoke(itemIdx: Int): Any? {
        return key(items[itemIdx])
    }
}
