/*
 * Posts the login name, device fingerprint, device code and chosen authorization method to
 * messageactivation2, and decodes the reply as a CompleteActivationResponse. The body is built
 * once, when the object is constructed, and jsonBody returns that fixed object.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.digipass

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.responses.authentication.digipass.CompleteActivationResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CompleteActivationRequest(
    method: AuthorizationMethod,
    loginName: String,
    deviceFingerprint: String,
    deviceCode: String,
) : NormalServiceRequest<CompleteActivationResponse>() {
    override val requestType: RequestType
        get() = RequestType.POST

    override val path: String
        get() = "authorization/mobile/messageactivation2"

    /**
     * The device code goes under the lower-case key devicecode. The method is sent as its value
     * property, so the server sees whatever string that property holds.
     */
    private val body = buildJsonObject {
        put("loginName", loginName)
        put("deviceFingerprint", deviceFingerprint)
        put("devicecode", deviceCode)
        put("method", method.value)
    }

    override val jsonBody: JsonElement get() {
        return body
    }

}
