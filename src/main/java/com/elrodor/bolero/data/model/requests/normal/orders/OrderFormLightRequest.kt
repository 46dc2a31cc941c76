/*
 * Posts an order built from an OrderFormBuilder to the account's orderformLight path and expects
 * an OrderFormLightResponse. The builder is turned into OrderDetails and encoded to a JsonElement
 * once, in the constructor. Later changes to the builder therefore do not alter this request's
 * body, and encoding errors are thrown when the object is created.
 */
package com.elrodor.bolero.data.model.requests.normal.orders

import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormLightResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.JsonElement

class OrderFormLightRequest(
    iwNotation: String?,
    clientAccountId: String,
    form: OrderFormBuilder,
) : NormalServiceRequest<OrderFormLightResponse>() {

    private val body = run {
        val json = SerializerUtil.json
        // A null iwNotation is passed on as an empty string, and the second argument is passed as
        // null.
        val details = form.buildOrderDetails(iwNotation.orEmpty(), null)
        return@run json.encodeToJsonElement(OrderDetails.serializer(), details)
    }

    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    override val requestType: RequestType = RequestType.POST
    override val path: String = "$clientAccountId/orders/orderformLight"
    /**
     * The declared type is nullable, but the getter always returns the element encoded at
     * construction.
     */
    override val jsonBody: JsonElement? get() = body
}
