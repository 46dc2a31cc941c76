/*
 * Describes a GET request for the order-history filter form of a client account, decoded as an
 * OrderBookFilterFormResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.orderbook

import com.elrodor.bolero.data.model.responses.orderbook.OrderBookFilterFormResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class OrderBookFilterFormRequest(
    clientAccountId: String,
) : NormalServiceRequest<OrderBookFilterFormResponse>() {

    /**
     * No serviceModule is overridden here, so the base class value applies, unlike the cancel
     * request's Protected module.
     */
    override val requestType: RequestType = RequestType.GET
    override val path: String = "$clientAccountId/orders/history/filterform"
}
