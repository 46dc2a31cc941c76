/*
 * Builds a GET request for the events of one client account, decoded as
 * AlertNotificationsResponse, with no body and no query parameters.
 */
package com.elrodor.bolero.data.model.requests.normal.alerts

import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class AlertNotificationsPagedRequest(clientAccountId: String) :
    NormalServiceRequest<AlertNotificationsResponse>() {

    override val requestType: RequestType = RequestType.GET
    override val path: String = "$clientAccountId/events"
    /**
     * Starts as an empty header map.
     */
    override val headers: Map<String, String> = LinkedHashMap()
}
