/*
 * Sends a POST to the availableCurrencies path of one client account on the protected account
 * module. Its JSON body holds only the currency code, and the Unit type means no reply body is
 * decoded.
 */
package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class CashAccountCreateCurrencyRequest(clientAccountId: String, currency: String) : NormalServiceRequest<Unit>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    private val body = buildJsonObject {
        // This uses the builder's put overload that takes a JsonElement, so the currency is
        // wrapped in JsonPrimitive explicitly.
        put("currency", JsonPrimitive(currency))
    }

    override val requestType: RequestType = RequestType.POST
    override val path: String = "$clientAccountId/cashaccounts/availableCurrencies"
    override val jsonBody = body
    override val serviceModule: ServiceModule = module
}
