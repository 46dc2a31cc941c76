/*
 * Posts the user's login response to authentication/mobile/token under
 * ServiceModule.Security.Open, and decodes the reply as a LoginTokenResponse. Its body carries the
 * same user, fingerprint, method and platform fields as LoginChallengeRequest, plus the response.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.login

import android.os.Build
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class LoginTokenRequest(
    method: AuthorizationMethod,
    userId: String,
    fingerprint: String,
    response: String?,
): NormalServiceRequest<LoginTokenResponse>() {
    override val requestType: RequestType
        get() = RequestType.POST

    override val serviceModule: ServiceModule
        get() = ServiceModule.Security.Open

    override val path: String
        get() = "authentication/mobile/token"

    private val body = buildJsonObject {
        put("user", userId)
        put("deviceFingerprint", fingerprint)
        put("method", method.value)
        // A null response is written as JSON null rather than left out, so the key is always
        // present. The whole body, osVersion included, is built once at construction.
        put("response", response)
        put("os", "Android")
        put("osVersion", Build.VERSION.RELEASE)
        put("deviceId", "ANDRPHON")
    }

    override val jsonBody: JsonElement get() {
        return body
    }

}
