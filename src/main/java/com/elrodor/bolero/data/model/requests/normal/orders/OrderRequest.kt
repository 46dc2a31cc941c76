package com.elrodor.bolero.data.model.requests.normal.orders

import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement

class OrderRequest(
    clientAccountId: String,
    details: OrderDetails?,
) : NormalServiceRequest<OrderResponse>() {

    private val body = run {
        val json = SerializerUtil.json
        // The details are handed to the serializer as they are, without a null check
        val serializer = OrderDetails.serializer().nullable
        // The nullable wrapper encodes a null value as JSON null and delegates to the
        // OrderDetails serializer otherwise.
        return@run json.encodeToJsonElement(serializer, details)
    }

    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    override val requestType: RequestType = RequestType.POST
    /**
     * OrderFormRequest uses this same path for its GET when no order id is given.
     */
    override val path: String = "$clientAccountId/orders/orderform"
    override val jsonBody: JsonElement get() = body
}
