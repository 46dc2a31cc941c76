package com.elrodor.bolero.data.model.requests.normal.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

/**
 * Fetches one valuation ratio of a share (price to book value or price to earnings) with its
 * range.
 */
class HotspotValuationRequest(
    iwNotation: String,
    type: ValuationType,
) : NormalServiceRequest<HotspotValuationResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val path: String = "hotspots/$iwNotation/valuation/${type.pathSegment}"

    enum class ValuationType(val pathSegment: String) {
        PRICE_BOOK_VALUE("priceBookValue"),
        PRICE_EARNINGS("priceEarnings"),
    }
}
