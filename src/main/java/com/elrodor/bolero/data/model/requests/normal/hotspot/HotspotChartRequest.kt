/*
 * Issues a GET for chart data of one iwNotation, with the start and the resolution sent as query
 * parameters, and expects a HotspotChartResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class HotspotChartRequest(private val startDate: Long, iwNotation: String, private val resolution: String) : NormalServiceRequest<HotspotChartResponse>() {
    private val endDate: Long? = null
    override val requestType: RequestType = RequestType.GET
    override val path: String = "hotspots/$iwNotation/chart"

    override val queryParams: Map<String, String>
        get() = mutableMapOf<String, String>("startDate" to startDate.toString(), "resolution" to resolution).apply {
            endDate?.let {
                this["endDate"] = endDate.toString()
            }
        }
}
