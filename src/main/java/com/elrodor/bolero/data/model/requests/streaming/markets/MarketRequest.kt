/*
 * Subscribes to market data for one notation, sending a fixed limit and location with the
 * subscription.
 */
package com.elrodor.bolero.data.model.requests.streaming.markets

import com.elrodor.bolero.data.model.local.markets.MarketLocation
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class MarketRequest (
    iwNotation: String
        ) : StreamingServiceRequest<MarketResponse>() {
        override val path: String = "markets/$iwNotation/subscribe"
        /**
         * Neither value depends on the caller: limit is always 5 and location is always the
         * homepage's content folder name.
         */
        override val params: Map<String, Any> = mapOf(
        "limit" to 5,
        "location" to MarketLocation.HOMEPAGE.icapRootContentFolderName,
            )
}
