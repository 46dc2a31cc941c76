/*
 * Describes a GET request for the PDF tied to one registration id under the account's exante
 * orders, decoded as an OrderMifidPdfResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.orders

import com.elrodor.bolero.data.model.responses.orders.OrderMifidPdfResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class OrderMifidPdfRequest(
    clientAccountId: String,
    registrationId: String,
) : NormalServiceRequest<OrderMifidPdfResponse>() {

    /**
     * These values are fixed: every instance exposes version 1 and fileName bolero through
     * headers, whatever the constructor arguments are.
     */
    private val params = mapOf("version" to "1", "fileName" to "bolero")

    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    override val requestType: RequestType = RequestType.GET
    /**
     * For example, account A1 and registration R gives A1/orders/exante/R/pdf.
     */
    override val path: String = "$clientAccountId/orders/exante/$registrationId/pdf"

    override val headers: Map<String, String> get() = params
}
