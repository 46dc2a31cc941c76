/*
 * Describes a POST to authentication/token/sso, typed to decode a SsoUsersResponse. Its JSON body
 * pairs an SSO token with the device fingerprint and the same fixed device and OS fields as the
 * switch request.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.sso

import android.os.Build
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SsoUsersRequest(token: String, deviceFingerprint: String) :
    NormalServiceRequest<SsoUsersResponse>() {

    /**
     * Targets the open security module, whereas the switch request targets the protected one.
     */
    private val module: ServiceModule = ServiceModule.Security.Open
    /**
     * The body is built once at construction, so the token and OS version stay fixed for the
     * object's life.
     */
    private val body = buildJsonObject {
        put("token", token)
        put("deviceId", "ANDRPHON")
        put("deviceFingerprint", deviceFingerprint)
        put("os", "Android")
        put("osVersion", Build.VERSION.RELEASE)
    }

    override val path = "authentication/token/sso"
    override val requestType = RequestType.POST
    override val jsonBody = body
    override val serviceModule = module
}
