package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

/**
 * Fetches the currencies a conversion can start from (FROM) or end in (TO).
 */
class CashAccountConvertCurrenciesRequest(
    clientAccountId: String,
    type: Type,
) : NormalServiceRequest<CashAccountConvertCurrenciesResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val path: String = "$clientAccountId/cashaccounts/exchange/currencies"
    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    override val queryParams: Map<String, String> = mapOf("type" to type.name)
    override val headers: Map<String, String> get() = queryParams

    enum class Type {
        FROM,
        TO,
    }
}
