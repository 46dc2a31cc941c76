package com.elrodor.bolero.data.model.requests.streaming.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSupplementalDataResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the supplemental data (report figures) of one security.
 */
class HotspotSupplementalDataRequest(iwNotation: String) : StreamingServiceRequest<HotspotSupplementalDataResponse>() {
    override val path: String = "hotspots/$iwNotation/supplementalData/subscribe"
}
