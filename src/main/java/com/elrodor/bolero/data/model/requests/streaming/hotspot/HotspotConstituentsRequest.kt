package com.elrodor.bolero.data.model.requests.streaming.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the constituents of an index or fund with their prices and daily changes.
 */
class HotspotConstituentsRequest(iwNotation: String) : StreamingServiceRequest<HotspotConstituentsResponse>() {
    override val path: String = "hotspots/$iwNotation/constituents/subscribe"
}
