/*
 * Describes a GET request for the deposit slip of one order in a client account, decoded as an
 * OrderDepositSlipResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.orderbook

import com.elrodor.bolero.data.model.responses.orderbook.OrderDepositSlipResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class OrderDepositSlipRequest(
    clientAccountId: String,
    orderId: String,
) : NormalServiceRequest<OrderDepositSlipResponse>() {

    override val requestType: RequestType = RequestType.GET
    /**
     * For example, account A1 and order 7 give A1/orders/7/depositSlip. serviceModule keeps the
     * base class value.
     */
    override val path: String = "$clientAccountId/orders/$orderId/depositSlip"
}
