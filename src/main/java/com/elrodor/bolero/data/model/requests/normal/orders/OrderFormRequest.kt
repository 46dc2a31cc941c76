/*
 * Describes a GET request for an order form, either the general one or one bound to an existing
 * order id. The iwNotation value is exposed through the headers property.
 */
package com.elrodor.bolero.data.model.requests.normal.orders

import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class OrderFormRequest(
    iwNotation: String,
    clientAccountId: String,
    orderId: String?,
) : NormalServiceRequest<OrderFormResponse>() {

    private val params = mapOf("iwNotation" to iwNotation)

    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    override val requestType: RequestType = RequestType.GET
    /**
     * A null or empty orderId falls back to the general path. For account A1, orderId null or ""
     * gives A1/orders/orderform, and orderId 7 gives A1/orders/7/orderform.
     */
    override val path: String = orderId.takeIf { !it.isNullOrEmpty() }
        ?.let { "$clientAccountId/orders/$it/orderform" }
        ?: "$clientAccountId/orders/orderform"

    override val headers: Map<String, String> get() = params
}
