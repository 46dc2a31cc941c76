/*
 * Subscribes to a client account's portfolio summary; the account id is the only input, placed
 * first in the path.
 */
package com.elrodor.bolero.data.model.requests.streaming.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class PortfolioSummaryRequest(
    clientAccountId: String
) : StreamingServiceRequest<PortfolioSummaryResponse>() {
    override val path: String = "$clientAccountId/portfolio/summary/subscribe"
}
