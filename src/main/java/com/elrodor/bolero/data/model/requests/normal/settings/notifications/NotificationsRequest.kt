/*
 * Describes a GET request that reads one client account's confirmation settings, putting the
 * account id into the path and expecting a NotificationsResponse back.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.notifications

import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class NotificationsRequest(clientAccountId: String) : NormalServiceRequest<NotificationsResponse>() {

    override val path = "accounts/$clientAccountId/settings/confirmation"
    override val requestType = RequestType.GET
}
