/*
 * Sends a POST with a device push token and a fingerprint for one client account. The JSON object
 * is built once, when the request is constructed, and each read of jsonBody returns that same
 * object.
 */
package com.elrodor.bolero.data.model.requests.normal.fcm

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SetPushTokenRequest(
    clientAccountId: String,
    fingerprint: String,
    token: String?,
) : NormalServiceRequest<Unit>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String = "$clientAccountId/events/mobileToken"
    private val body = buildJsonObject {
        // A null token still writes the key, as a JSON null, instead of leaving it out of the
        // body.
        put("token", token)
        put("fingerprint", fingerprint)
        put("channel", "aPhone")
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    override val jsonBody: JsonElement
        get() {
            return body
        }
}
