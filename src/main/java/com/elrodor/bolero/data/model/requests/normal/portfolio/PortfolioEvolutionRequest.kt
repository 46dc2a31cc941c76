/*
 * Describes a GET for one client account's portfolio evolution. The account id becomes the first
 * path segment, and the two Long bounds travel as headers, not in the path.
 */
package com.elrodor.bolero.data.model.requests.normal.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class PortfolioEvolutionRequest(clientAccountId: String, private val startDate: Long, private val endDate: Long) : NormalServiceRequest<PortfolioEvolutionResponse>() {
    override val requestType: RequestType = RequestType.GET
    private val url = "$clientAccountId/portfolio/evolution"
    override val path: String
        get() = url

    /**
     * Each bound is sent as its decimal string, so a startDate of 0 becomes the header value "0".
     * Nothing checks that startDate is before endDate.
     */
    override val headers: Map<String, String>
        get() = mapOf("startDate" to "$startDate", "endDate" to "$endDate")
}
