package com.elrodor.bolero.data.model.requests.normal.authorization.itsme

import com.elrodor.bolero.data.model.responses.authentication.itsme.ItsmeRedirectResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class ItsmeRedirectRequest(
    userId: String,
): NormalServiceRequest<ItsmeRedirectResponse>() {
    override val requestType: RequestType
        get() = RequestType.GET

    /**
     * Sent as the query parameter user=<userId>. queryParams returns this same mutable map, so
     * edits to it persist.
     */
    private val userParams = mutableMapOf(Pair("user", userId))

    override val queryParams get() = userParams

    override val path: String
        get() = "authorization/bmid/appreg/new/redirect"
}
