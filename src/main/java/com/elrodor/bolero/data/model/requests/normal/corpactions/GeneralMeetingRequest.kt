/*
 * Describes a GET with no body for one general-meeting selection, with both ids placed into the
 * relative path; for example, account A1 and selection S9 give
 * "A1/custody/general-meeting/selection/S9".
 */
package com.elrodor.bolero.data.model.requests.normal.corpactions

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionMeetingChoiceResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class GeneralMeetingRequest(clientAccountId: String, selectionId: String) : NormalServiceRequest<CorporateActionMeetingChoiceResponse>() {

    private val url = "$clientAccountId/custody/general-meeting/selection/$selectionId"

    override val path: String get() {
        return url
    }

    override val requestType: RequestType get() {
        return RequestType.GET
    }
}
