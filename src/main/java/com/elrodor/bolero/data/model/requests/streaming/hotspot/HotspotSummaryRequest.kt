package com.elrodor.bolero.data.model.requests.streaming.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the summary (price, change, identity) of one security for a client account.
 */
class HotspotSummaryRequest(
    iwNotation: String,
    clientAccountId: String,
) : StreamingServiceRequest<HotspotSummaryResponse>() {
    override val path: String = "hotspots/$iwNotation/summary/subscribe"
    override val params: Map<String, Any> = mapOf("clientAccount" to clientAccountId)
}
