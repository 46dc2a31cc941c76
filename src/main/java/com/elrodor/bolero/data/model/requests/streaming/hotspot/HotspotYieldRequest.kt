package com.elrodor.bolero.data.model.requests.streaming.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the yearly returns of a fund, per calendar year or progressive (cumulated).
 */
class HotspotYieldRequest(
    iwNotation: String,
    progressive: Boolean,
) : StreamingServiceRequest<HotspotYieldResponse>() {
    override val path: String = "hotspots/$iwNotation/yield/subscribe"
    override val params: Map<String, Any> = mapOf("progressive" to progressive)
}
