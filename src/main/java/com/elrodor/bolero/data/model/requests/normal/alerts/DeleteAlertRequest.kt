/*
 * Builds a DELETE for a single alert, identified in the path by account and alert id, with the
 * response read as a String.
 */
package com.elrodor.bolero.data.model.requests.normal.alerts

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class DeleteAlertRequest(clientAccountId: String, alertId: String) :
    NormalServiceRequest<String>() {
    override val requestType: RequestType = RequestType.DELETE
    override val path: String = "$clientAccountId/alerts/$alertId"
}
