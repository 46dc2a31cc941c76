package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.onespan.model.DeviceUser

/**
 * Maps a list index to the content type of the device user at that index.
 */
class ItemContentTypeLambda(private val items: ArrayList<DeviceUser>, private val contentType: (DeviceUser) -> Any?) : Function1<Int, Any?> {
    /**
     * Reads the shared list at call time; an out-of-range index throws.
     */
    override fun invoke(itemIdx: Int): Any? {
        return contentType(items[itemIdx])
    }
}
