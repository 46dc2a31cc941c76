/*
 * Subscribes to a client account's top holdings, building sort params from the chosen sort type
 * and an optional order.
 */
package com.elrodor.bolero.data.model.requests.streaming.portfolio

import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class PortfolioPositionsRequest(
    clientAccountId: String,
    sortType: SortType,
    order: SortOrder?
) : StreamingServiceRequest<PortfolioPositionsResponse>() {
    override val path: String = "$clientAccountId/portfolio/topHoldings/subscribe"

    override val params: Map<String, Any> = linkedMapOf<String, Any>().apply {
        this["sortField"] = sortType.apiValue

        // Only SECURITY_NAME sends signum; every other sort type sends absolute.
        this["sortMode"] = when (sortType) {
            SortType.SECURITY_NAME -> "signum"
            else -> "absolute"
        }

        // A null order leaves sortOrder out entirely, so the map then holds just sortField and
        // sortMode.
        if (order != null) {
            this["sortOrder"] = order.apiValue
        }
    }
}
