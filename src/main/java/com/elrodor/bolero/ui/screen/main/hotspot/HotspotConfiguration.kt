package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.local.security.SecurityType

data class HotspotConfiguration(
    val sections: List<SecurityType>,
) {
    /**
     * The empty companion gives a receiver for companion extension members.
     */
    companion object
}
