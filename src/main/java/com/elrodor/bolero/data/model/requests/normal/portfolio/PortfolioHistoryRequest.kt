package com.elrodor.bolero.data.model.requests.normal.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class PortfolioHistoryRequest(
    clientAccountId: String,
    pageId: String? = null,
    perPage: Int,
    transactionType: String? = null,
    assetType: String? = null,
    currency: String? = null,
    keyword: String? = null,
    amountFrom: Double? = null,
    amountTo: Double? = null,
    transactionFrom: Long? = null,
    transactionTo: Long? = null,
) : NormalServiceRequest<PortfolioHistoryResponse>() {
    override val requestType: RequestType = RequestType.GET
    private val url = "$clientAccountId/portfolio/history"
    override val path: String
        get() = url

    /**
     * Entries keep the order of the checks below: perPage, pageId, transactionType, assetType,
     * keyword, currency, the amounts, then the dates.
     */
    override val queryParams = linkedMapOf(
        "perPage" to perPage.toString(),
    ).apply {
        // pageId is kept even when empty, unlike the text filters that follow it.
        if (pageId != null) {
            this["pageId"] = pageId
        }
        if (transactionType != null && transactionType.isNotEmpty()) {
            this["transactionType"] = transactionType
        }
        if (assetType != null && assetType.isNotEmpty()) {
            this["assetType"] = assetType
        }
        if (keyword != null && keyword.isNotEmpty()) {
            this["keyword"] = keyword
        }
        if (currency != null && currency.isNotEmpty()) {
            this["currency"] = currency
        }
        // Amounts use Kotlin's Double toString, so an amountFrom of 100.0 is sent as "100.0", not
        // "100".
        if (amountFrom != null) {
            this["amountFrom"] = amountFrom.toString()
        }
        if (amountTo != null) {
            this["amountTo"] = amountTo.toString()
        }
        // Date bounds are sent as raw Long digits with no formatting.
        if (transactionFrom != null) {
            this["transactionFrom"] = transactionFrom.toString()
        }
        if (transactionTo != null) {
            this["transactionTo"] = transactionTo.toString()
        }
    }
        /**
         * Returns the same map instance as queryParams, not a copy.
         */
        override val headers: Map<String, String>
            get() = queryParams
}
