/*
 * Posts the result of an itsme login to the bmid activation endpoint and decodes the reply as a
 * DigipassActivationResponse. The code and state passed in are copied into a body built once at
 * construction. jsonBody returns that body unchanged on every read.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.itsme

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ItsmeActivationRequest(
    loginName: String,
    deviceFingerprint: String,
    deviceName: String,
    code: String,
    state: String,
) : NormalServiceRequest<DigipassActivationResponse>() {
    override val requestType: RequestType
        get() = RequestType.POST

    override val path: String
        get() = "authorization/mobile/messageactivation1/bmid"

    private val body = buildJsonObject {
        // The method is not a parameter here: it is always AuthorizationMethod.PIN. The caller's
        // code is sent under the key userCode, and state is passed through as given.
        val method = AuthorizationMethod.PIN
        put("loginName", loginName)
        put("deviceFingerprint",deviceFingerprint)
        put("deviceName",deviceName)
        put("method",method.value)
        put("newVector","true")
        put("userCode", code)
        put("state", state)
    }

    override val jsonBody: JsonElement get() {
        return body
    }

}
