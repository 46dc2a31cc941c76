package com.elrodor.bolero.data.model.requests.normal.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

/**
 * Retrieves one page of transactions for a position; the first page is requested when [pageId] is null.
 */
class HotspotHistoryRequest(clientAccountId: String, positionId: String, pageId: String?) : NormalServiceRequest<HotspotHistoryResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val path: String = "$clientAccountId/portfolio/positions/$positionId/transactions"
    /**
     * The page size is always 20. pageId is added only when non-null, so the server sees no pageId
     * key at all for the first page.
     */
    override val queryParams: MutableMap<String, String> = mutableMapOf(
        "perPage" to 20.toString(),
    ).apply {
        if (pageId != null) {
            this["pageId"] = pageId
        }
    }
}
