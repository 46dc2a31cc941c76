package com.elrodor.bolero.data.model.requests.streaming.alerts

import com.elrodor.bolero.data.model.responses.alerts.PrivateServiceAnnouncementsResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the service announcements for a logged-in client account.
 */
class PrivateServiceAnnouncementsRequest(clientAccountId: String) : StreamingServiceRequest<PrivateServiceAnnouncementsResponse>() {
    override val path: String = "$clientAccountId/serviceAnnouncements/subscribe"
}
