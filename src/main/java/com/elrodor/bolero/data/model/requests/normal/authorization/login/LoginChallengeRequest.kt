/*
 * Asks for a login challenge for a user and device by posting to the authentication challenge
 * endpoint under ServiceModule.Security.Open, and decodes the reply as a LoginChallengeResponse.
 * The body is fixed at construction. It pairs the caller's user, fingerprint and method with
 * platform details.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.login

import android.os.Build
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.responses.authentication.login.LoginChallengeResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class LoginChallengeRequest(
    userId: String,
    fingerprint: String,
    method: AuthorizationMethod,
): NormalServiceRequest<LoginChallengeResponse>() {
    override val requestType: RequestType
        get() = RequestType.POST

    override val serviceModule: ServiceModule
        get() = ServiceModule.Security.Open

    override val path: String
        get() = "authentication/mobile/challenge/login"

    private val body = buildJsonObject {
        put("user", userId)
        put("deviceFingerprint",fingerprint)
        put("method", method.value)
        put("os", "Android")
        // osVersion is read from Build.VERSION.RELEASE only once, when the object is created. os
        // and deviceId are constant strings in every request.
        put("osVersion", Build.VERSION.RELEASE)
        put("deviceId", "ANDRPHON")
    }

    override val jsonBody: JsonElement get() {
        return body
    }

}
