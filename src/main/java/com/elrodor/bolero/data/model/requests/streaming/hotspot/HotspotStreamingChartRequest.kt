package com.elrodor.bolero.data.model.requests.streaming.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the intraday chart of one security; the other periods are fetched with
 * HotspotChartRequest.
 */
class HotspotStreamingChartRequest(iwNotation: String) : StreamingServiceRequest<HotspotChartResponse>() {
    override val path: String = "hotspots/$iwNotation/chart/subscribe"
}
