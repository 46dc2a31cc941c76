package com.elrodor.bolero.data.model.requests.normal.orders

import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonElement

class OrderRequest(
    clientAccountId: String,
    details: OrderDetails?,
) : NormalServiceRequest<OrderResponse>() {

    private val body = run {
        val json = SerializerUtil.json
        // The details are handed to the serializer as they are, without a null check
        @Suppress("UNCHECKED_CAST")
        val serializer = OrderDetails.serializer() as SerializationStrategy<OrderDetails?>
        // The cast only widens the strategy type so a nullable value type-checks; the serializer
        // is still the OrderDetails one.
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
