package com.elrodor.bolero.data.model.requests.streaming.hotspot.options

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the option chain of an underlying for a client account, narrowed to an expiry
 * (days left) and a market when given.
 */
class HotspotOptionsRequest(
    iwNotation: String,
    clientAccountId: String,
    daysLeft: Long? = null,
    market: String? = null,
) : StreamingServiceRequest<HotspotOptionsResponse>() {
    override val path: String = "hotspots/$iwNotation/options/subscribe"
    override val params: Map<String, Any> = buildMap {
        put("clientAccount", clientAccountId)
        daysLeft?.let { put("daysLeft", it) }
        market?.let { put("market", it) }
    }
}
