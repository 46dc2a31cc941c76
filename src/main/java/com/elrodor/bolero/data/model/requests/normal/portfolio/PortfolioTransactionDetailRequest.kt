package com.elrodor.bolero.data.model.requests.normal.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class PortfolioTransactionDetailRequest(clientAccountId: String, transactionId: String) :
    NormalServiceRequest<PortfolioTransactionDetailResponse>() {
    override val requestType: RequestType = RequestType.GET
    /**
     * Ids are inserted unescaped, so a transactionId containing "/" adds extra path segments.
     */
    private val url = "$clientAccountId/portfolio/transactions/$transactionId"
    override val path: String
        get() = url

}
