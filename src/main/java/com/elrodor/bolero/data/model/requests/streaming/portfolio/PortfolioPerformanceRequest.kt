/*
 * Subscribes to a client account's performance against benchmarks, always with the same
 * calculation method.
 */
package com.elrodor.bolero.data.model.requests.streaming.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class PortfolioPerformanceRequest(
    clientAccountId: String
) : StreamingServiceRequest<PortfolioPerformanceResponse>() {
    override val path: String = "$clientAccountId/portfolio/performanceBenchmarks/subscribe"

    /**
     * The method value is fixed to MWRR for every caller; no other param is sent.
     */
    override val params: Map<String, Any> = linkedMapOf<String, Any>().apply {
        this["method"] = "MWRR"
    }
}
