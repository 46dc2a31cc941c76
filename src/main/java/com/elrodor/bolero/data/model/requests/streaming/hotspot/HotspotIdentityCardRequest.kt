package com.elrodor.bolero.data.model.requests.streaming.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the identity card (core details) of one security.
 */
class HotspotIdentityCardRequest(iwNotation: String) : StreamingServiceRequest<HotspotIdentityCardResponse>() {
    override val path: String = "hotspots/$iwNotation/identityCard/subscribe"
}
