package com.elrodor.bolero.data.model.requests.streaming.alerts

import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the price alerts of a client account.
 */
class AlertsRequest(clientAccountId: String) : StreamingServiceRequest<AlertsResponse>() {
    override val path: String = "$clientAccountId/alerts/subscribe"
}
