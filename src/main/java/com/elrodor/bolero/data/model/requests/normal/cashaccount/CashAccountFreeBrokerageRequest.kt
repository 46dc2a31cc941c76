package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

/**
 * Describes a GET on the protected account module for the free brokerage data of one client
 * account, decoded as CashAccountFreeBrokerageResponse, with no body or query.
 */
class CashAccountFreeBrokerageRequest(clientAccountId: String) : NormalServiceRequest<CashAccountFreeBrokerageResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    override val path: String = "${clientAccountId}/cashaccounts/freeBrokerage"
    override val serviceModule: ServiceModule = module
}
