/*
 * Sends the POST that activates a device with a one-time password from a hardware Digipass, and
 * decodes the reply as a DigipassActivationResponse. Every field, including the otp, is frozen
 * into one JsonObject at construction. A new code therefore needs a new request object.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.digipass

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DigipassActivationRequest(
    loginName: String,
    deviceFingerprint: String,
    deviceName: String,
    method: AuthorizationMethod,
    otp: String
) : NormalServiceRequest<DigipassActivationResponse>() {
    override val requestType: RequestType
        get() = RequestType.POST

    override val path: String
        get() = "authorization/mobile/messageactivation1/hardwaredigipass"

    /**
     * Unlike the card-reader request, this body has no captcha or challenge. The method comes from
     * the caller, and newVector is fixed to the string "true".
     */
    private val body = buildJsonObject {
        put("loginName", loginName)
        put("deviceFingerprint",deviceFingerprint)
        put("deviceName",deviceName)
        put("method",method.value)
        put("newVector","true")
        put("otp",otp)
    }

    override val jsonBody: JsonElement get() {
        return body
    }

}
