/*
 * Submits a transfer to an external account as a POST to the external movements path of one client
 * account on the protected account module, returning a SignResponse. The body holds the target
 * account, amount, currency and comment.
 */
package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class CashAccountSubmitTransferRequest(
    clientAccountId: String,
    externalAccount: String,
    amount: Double,
    comment: String,
    currency: String,
) : NormalServiceRequest<SignResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    private val body = buildJsonObject {
        put("externalAccount", JsonPrimitive(externalAccount))
        // amount is always present and goes out as a JSON number, unlike the optional amounts of
        // the conversion request.
        put("amount", JsonPrimitive(amount))
        put("currency", JsonPrimitive(currency))
        // The key here is comment, whereas the conversion body uses communication.
        put("comment", JsonPrimitive(comment))
    }

    override val requestType: RequestType = RequestType.POST
    override val path: String = "${clientAccountId}/cashaccounts/movements/external"
    override val jsonBody = body
    override val serviceModule: ServiceModule = module
}
