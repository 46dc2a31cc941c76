/*
 * Describes a GET on the protected account module for the currencies in which a cash account can
 * still be created for the given client account, decoded as
 * CashAccountCreatableCurrenciesResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class CashAccountCreatableCurrenciesRequest(clientAccountId: String) : NormalServiceRequest<CashAccountCreatableCurrenciesResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    override val path: String = "${clientAccountId}/cashaccounts/creatableCurrencies"
    override val serviceModule: ServiceModule = module
}
