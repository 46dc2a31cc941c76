/*
 * Issues a GET to the protected Account module for the IPO list of a client account, with
 * IpoOverviewResponse as the expected result type.
 */
package com.elrodor.bolero.data.model.requests.normal.ipo

import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class IpoOverviewRequest(clientAccountId: String) : NormalServiceRequest<IpoOverviewResponse>() {
    override val requestType: RequestType = RequestType.GET
    private val module = ServiceModule.Account.Protected
    override val serviceModule: ServiceModule
        get() = module

    /**
     * Account "A1" gives "A1/orders/ipos". The detail request extends this path with an
     * iwNotation.
     */
    override val path: String = "$clientAccountId/orders/ipos"
}
