/*
 * Subscribes to the summary of what a client account has available for trading; only the account
 * id varies, and no params are added.
 */
package com.elrodor.bolero.data.model.requests.streaming.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAvailableResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class PortfolioAvailableRequest(
    clientAccountId: String
) : StreamingServiceRequest<PortfolioAvailableResponse>() {
    override val path: String = "$clientAccountId/portfolio/availableForTrading/summary/subscribe"
}
