/*
 * Builds a DELETE on the alerts path of one client account, with no alert id in the path.
 */
package com.elrodor.bolero.data.model.requests.normal.alerts

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class DeleteAlertsRequest(clientAccountId: String, onlyInactive: Boolean) :
    NormalServiceRequest<String>() {
    override val requestType: RequestType = RequestType.DELETE
    override val path: String = "$clientAccountId/alerts"
    /**
     * The flag is sent as the header text true or false.
     */
    override val headers: Map<String, String> =
        mapOf("onlyInactive" to onlyInactive.toString())
}
