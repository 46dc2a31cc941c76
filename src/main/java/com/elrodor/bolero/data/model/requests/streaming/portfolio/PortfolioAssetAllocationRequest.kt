/*
 * Subscribes to a client account's asset allocation pie, sending fixed tuning values as params.
 */
package com.elrodor.bolero.data.model.requests.streaming.portfolio

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class PortfolioAssetAllocationRequest(
    clientAccountId: String
) : StreamingServiceRequest<PortfolioAssetAllocationResponse>() {
    override val path: String = "$clientAccountId/portfolio/assets/pie/subscribe"
    /**
     * linkedMapOf keeps insertion order, so params come out as maxDistinctTypes,
     * minAssetValuePercentage, slow; none depend on the caller.
     */
    override val params: Map<String, Any> = linkedMapOf<String, Any>().apply {
        this["maxDistinctTypes"] = 4
        this["minAssetValuePercentage"] = 5
        this["slow"] = true
    }
}
