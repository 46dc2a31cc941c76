/*
 * Describes a GET request for an SqmTokenResponse, scoped to one client account.
 */
package com.elrodor.bolero.data.model.requests.normal.sqm

import com.elrodor.bolero.data.model.responses.sqm.SqmTokenResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class SqmTokenRequest(clientAccountId: String) : NormalServiceRequest<SqmTokenResponse>() {
    /**
     * The id is prepended as is, so 123 gives 123/sqm/token.
     */
    override val path: String = clientAccountId + "/sqm/token"
    override val requestType: RequestType = RequestType.GET
}
