/*
 * Subscribes to the bid/ask depth of one notation within one client account, with both ids placed
 * in the path and no params.
 */
package com.elrodor.bolero.data.model.requests.streaming.orders

import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class MarketDepthRequest (
    clientAccountId: String,
    iwNotation: String
) : StreamingServiceRequest<MarketDepthResponse>() {
    override val path: String = "$clientAccountId/orders/bidask/$iwNotation/subscribe"
}
