/*
 * Writes an account's confirmation settings with PUT to the same path that NotificationsRequest
 * reads, and expects a NotificationsResponse back.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.notifications

import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.JsonElement

class NotificationsUpdateRequest(clientAccountId: String, notifications: NotificationsResponse) : NormalServiceRequest<NotificationsResponse>() {

    override val path = "accounts/$clientAccountId/settings/confirmation"
    override val requestType = RequestType.PUT
    /**
     * Reuses the response type's serializer, so the caller sends back the object it read after
     * editing it.
     */
    override val jsonBody: JsonElement = SerializerUtil.json.encodeToJsonElement(NotificationsResponse.serializer(), notifications)
}
