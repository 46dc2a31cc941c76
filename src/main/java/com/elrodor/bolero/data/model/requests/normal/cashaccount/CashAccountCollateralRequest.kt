/*
 * Describes a GET on the protected account module for the collateral of one client account. The
 * account id is the first path segment, and there is no body or query. The reply is decoded as
 * CashAccountCollateralResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class CashAccountCollateralRequest(clientAccountId: String) : NormalServiceRequest<CashAccountCollateralResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    override val path: String = "${clientAccountId}/cashaccounts/collateral"
    override val serviceModule: ServiceModule = module
}
