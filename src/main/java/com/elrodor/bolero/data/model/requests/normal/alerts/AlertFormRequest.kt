/*
 * Builds a GET request for the alert form of one client account. The notation and a fixed non-bulk
 * flag go in headers, not in the path.
 */
package com.elrodor.bolero.data.model.requests.normal.alerts

import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class AlertFormRequest(clientAccountId: String, iwNotation: String) :
    NormalServiceRequest<AlertFormResponse>() {

    override val requestType: RequestType = RequestType.GET
    override val path: String = "$clientAccountId/alerts/form"
    override val headers: Map<String, String> =
        LinkedHashMap<String, String>().apply {
            put("iwNotation", iwNotation)
            put("bulkForm", "false")
        }
}
