/*
 * Builds a POST to the events read path of one client account. It sends a JSON body and keeps the
 * raw response as a String.
 */
package com.elrodor.bolero.data.model.requests.normal.alerts

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

class AlertNotificationsReadRequest(clientAccountId: String) : NormalServiceRequest<String>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String = "$clientAccountId/events/read"
    override val jsonBody: JsonElement =
        buildJsonObject {
            // The eventIds array is always built with no elements, so the body is always
            // {"eventIds": []}.
            putJsonArray("eventIds") {
            }
        }
}
