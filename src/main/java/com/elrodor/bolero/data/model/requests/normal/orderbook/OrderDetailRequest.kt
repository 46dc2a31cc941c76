/*
 * Describes a GET request for the detail view of one order in a client account, decoded as an
 * OrderDetailResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.orderbook

import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class OrderDetailRequest(
    clientAccountId: String,
    orderId: String,
) : NormalServiceRequest<OrderDetailResponse>() {

    override val requestType: RequestType = RequestType.GET
    /**
     * For example, account A1 and order 7 give A1/orders/7/detail. serviceModule keeps the base
     * class value.
     */
    override val path: String = "$clientAccountId/orders/$orderId/detail"
}
