/*
 * Describes a GET for the details of one custody item in a client account. It expects a
 * CorporateActionDetailResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.corpactions

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class CorporateActionDetailRequest(clientAccountId: String, itemId: String) : NormalServiceRequest<CorporateActionDetailResponse>() {
    override val requestType: RequestType = RequestType.GET
    /**
     * serviceModule is not overridden, so the base class's value applies here.
     */
    override val path: String = "$clientAccountId/custody/$itemId/detail"
}
