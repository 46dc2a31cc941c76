package com.elrodor.bolero.data.model.requests.normal.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryFilterFormResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class PortfolioHistoryFilterFormRequest(clientAccountId: String) :
    NormalServiceRequest<PortfolioHistoryFilterFormResponse>() {
    override val requestType: RequestType = RequestType.GET
    /**
     * Built once at construction, with no leading slash of its own.
     */
    private val url = "$clientAccountId/portfolio/history/filterform"
    override val path: String
        get() = url
}
