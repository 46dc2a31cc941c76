package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountPendingTransfersResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class CashAccountPendingTransfersRequest(clientAccountId: String) : NormalServiceRequest<CashAccountPendingTransfersResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    /**
     * The path says outstandingCashTransfers. For example, "123" gives
     * "123/cashaccounts/outstandingCashTransfers".
     */
    override val path: String = "${clientAccountId}/cashaccounts/outstandingCashTransfers"
    override val serviceModule: ServiceModule = module
}
