/*
 * Describes a POST to user/token/sso/switch on the protected security module, typed to decode a
 * SsoSwitchResponse. Its JSON body carries the given user and device fingerprint plus fixed
 * deviceId and os values. The overridden path, requestType, jsonBody and serviceModule are what
 * NormalServiceRequest receives for this call.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.sso

import android.os.Build
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoSwitchResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SsoSwitchRequest(user: String, deviceFingerprint: String) :
    NormalServiceRequest<SsoSwitchResponse>() {

    private val module: ServiceModule = ServiceModule.Security.Protected
    private val body = buildJsonObject {
        put("user", user)
        put("deviceId", "ANDRPHON")
        put("deviceFingerprint", deviceFingerprint)
        put("os", "Android")
        // osVersion is read from the running device's Build.VERSION.RELEASE when the object is
        // constructed.
        put("osVersion", Build.VERSION.RELEASE)
    }

    override val path = "user/token/sso/switch"
    override val requestType = RequestType.POST
    override val jsonBody = body
    override val serviceModule = module
}
