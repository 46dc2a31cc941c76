/*
 * Issues a GET to the protected Account module for the details of one IPO of a client account,
 * with IpoDetailResponse as the expected result type.
 */
package com.elrodor.bolero.data.model.requests.normal.ipo

import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class IpoDetailRequest(clientAccountId : String, iwNotation: String): NormalServiceRequest<IpoDetailResponse>() {

    override val requestType: RequestType = RequestType.GET
    private val module = ServiceModule.Account.Protected
    override val serviceModule: ServiceModule
        get() = module
    /**
     * Account "A1" and notation "N1" give "A1/orders/ipos/N1". IpoOverviewRequest uses the same
     * path without the last segment.
     */
    override val path: String = "$clientAccountId/orders/ipos/$iwNotation"
}
