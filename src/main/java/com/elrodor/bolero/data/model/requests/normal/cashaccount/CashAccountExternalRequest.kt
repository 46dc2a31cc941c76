package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

/**
 * Describes a GET on the protected account module for the external accounts linked to one client
 * account, decoded as CashAccountExternalResponse, with no body or query.
 */
class CashAccountExternalRequest(clientAccountId: String) : NormalServiceRequest<CashAccountExternalResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    override val path: String = "${clientAccountId}/cashaccounts/external"
    override val serviceModule: ServiceModule = module
}
