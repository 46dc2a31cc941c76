/*
 * Submits a currency conversion as a POST to the exchange path of one client account on the
 * protected account module, returning a SignResponse. The body holds the same currencies and
 * optional amounts as CashAccountConvertRequest, plus the comment.
 */
package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class CashAccountSubmitConversionRequest(
    clientAccountId: String,
    fromCurrency: String,
    toCurrency: String,
    fromCurrencyValue: Double?,
    toCurrencyValue: Double?,
    comment: String,
) : NormalServiceRequest<SignResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    private val body = buildJsonObject {
        // Each amount key appears only when its value is non-null. Passing only fromCurrencyValue
        // 250.0 gives a body with fromCurrencyValue 250.0 and no toCurrencyValue.
        fromCurrencyValue?.let {
            put("fromCurrencyValue", JsonPrimitive(it))
        }
        toCurrencyValue?.let {
            put("toCurrencyValue", JsonPrimitive(it))
        }
        put("fromCurrency", JsonPrimitive(fromCurrency))
        put("toCurrency", JsonPrimitive(toCurrency))
        // The comment is sent under the key communication.
        put("communication", JsonPrimitive(comment))
    }

    override val requestType: RequestType = RequestType.POST
    override val path: String = "${clientAccountId}/cashaccounts/exchange"
    override val jsonBody = body
    override val serviceModule: ServiceModule = module
}
