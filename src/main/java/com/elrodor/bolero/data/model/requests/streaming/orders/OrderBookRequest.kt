/*
 * Subscribes to the order book of a client account, sorted by date in descending order.
 */
package com.elrodor.bolero.data.model.requests.streaming.orders

import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class OrderBookRequest(
    clientAccountId: String,
    forActive: Boolean
) : StreamingServiceRequest<OrderBookResponse>() {
    override val path: String = "$clientAccountId/orders/orderbook/subscribe"
    /**
     * Cancelled orders are always excluded; forActive alone sets includeExecuted, so true asks for
     * executed orders and false leaves them out.
     */
    override val params: Map<String, Any> = mapOf(
        "sortField" to "date",
        "sortOrder" to SortOrder.DESCENDING.apiValue,
        "includeCancelled" to false,
        "includeExecuted" to forActive,
    )
}
