/*
 * Issues a GET for the description of the given iwNotation, which is placed into the path string
 * as is, and expects a HotspotDescriptionResponse; it sets no query parameters and no body.
 */
package com.elrodor.bolero.data.model.requests.normal.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotDescriptionResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class HotspotDescriptionRequest(iwNotation: String) : NormalServiceRequest<HotspotDescriptionResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val path: String = "hotspots/$iwNotation/description"
}
