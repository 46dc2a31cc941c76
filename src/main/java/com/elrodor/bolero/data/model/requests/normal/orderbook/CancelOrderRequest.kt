/*
 * Describes a DELETE request on one order of a client account, whose reply is parsed as a
 * SignResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.orderbook

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class CancelOrderRequest(
    clientAccountId: String,
    orderId: String,
) : NormalServiceRequest<SignResponse>() {

    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    override val requestType: RequestType = RequestType.DELETE
    /**
     * Both ids are inserted into the path as given. For example, account A1 and order 7 give
     * A1/orders/7.
     */
    override val path: String = "$clientAccountId/orders/$orderId"
}
