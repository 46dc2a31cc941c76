/*
 * Describes a GET on the protected account module that asks for a currency conversion quote for
 * one client account. The currencies and any given amounts go out as query parameters and are
 * reused as headers.
 */
package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConversionResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class CashAccountConvertRequest(
    clientAccountId: String,
    fromCurrency: String,
    toCurrency: String,
    fromCurrencyValue: Double?,
    toCurrencyValue: Double?,
) : NormalServiceRequest<CashAccountConversionResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    override val path: String = "${clientAccountId}/cashaccounts/exchange/convert"

    /**
     * linkedMapOf keeps insertion order, so fromCurrency and toCurrency come first and any amounts
     * follow. With fromCurrencyValue 100.0 and no toCurrencyValue, the map is fromCurrency,
     * toCurrency, fromCurrencyValue=100.0.
     */
    override val queryParams = linkedMapOf(
        "fromCurrency" to fromCurrency,
        "toCurrency" to toCurrency
    ).apply {
        // A null amount adds no key. A non-null one is sent as its Double toString form.
        fromCurrencyValue?.let { put("fromCurrencyValue", it.toString()) }
        toCurrencyValue?.let { put("toCurrencyValue", it.toString()) }
    }
    override val serviceModule: ServiceModule = module
    /**
     * These values are sent as headers as well as in the URL.
     */
    override val headers: Map<String, String> = queryParams
}
