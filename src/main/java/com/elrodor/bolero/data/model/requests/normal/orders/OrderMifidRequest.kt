/*
 * Posts ready-made OrderDetails to the account's exante path and expects an OrderMifidResponse.
 * The details are encoded with the shared SerializerUtil.json instance inside the constructor. A
 * serialization failure is therefore thrown when the request is created, and the same encoded
 * element is returned on every jsonBody read.
 */
package com.elrodor.bolero.data.model.requests.normal.orders

import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.JsonElement

class OrderMifidRequest(
    clientAccountId: String,
    details: OrderDetails,
) : NormalServiceRequest<OrderMifidResponse>() {

    private val body = run {
        val json = SerializerUtil.json
        return@run json.encodeToJsonElement(OrderDetails.serializer(), details)
    }

    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    override val requestType: RequestType = RequestType.POST
    /**
     * This path is the parent of the one read by OrderMifidPdfRequest. Account A1 posts to
     * A1/orders/exante.
     */
    override val path: String = "$clientAccountId/orders/exante"
    override val jsonBody: JsonElement get() = body
}
