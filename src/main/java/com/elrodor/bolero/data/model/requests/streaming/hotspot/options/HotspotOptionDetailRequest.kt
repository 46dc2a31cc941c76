package com.elrodor.bolero.data.model.requests.streaming.hotspot.options

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to one option of an underlying, identified by its symbol, for a client account.
 */
class HotspotOptionDetailRequest(
    iwNotation: String,
    optionSymbol: String,
    clientAccountId: String,
) : StreamingServiceRequest<HotspotOptionDetailResponse>() {
    override val path: String = "hotspots/$iwNotation/options/$optionSymbol/subscribe"
    override val params: Map<String, Any> = mapOf("clientAccount" to clientAccountId)
}
