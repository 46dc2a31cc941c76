package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryFilterFormResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

/**
 * Describes a GET on the protected account module for the filter form used with cash movement
 * history of one client account, decoded as CashAccountHistoryFilterFormResponse.
 */
class CashAccountHistoryFilterFormRequest(clientAccountId: String) : NormalServiceRequest<CashAccountHistoryFilterFormResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    override val path: String = "${clientAccountId}/cashaccounts/movements/filterform"
    override val serviceModule: ServiceModule = module
}
