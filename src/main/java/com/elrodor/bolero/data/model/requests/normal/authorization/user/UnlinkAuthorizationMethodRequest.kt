/*
 * Describes a POST to authorization/mobile/unlink carrying a login name, device fingerprint,
 * device code and authorization method. It overrides no service module, and its Unit type means no
 * response body is decoded.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.user

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class UnlinkAuthorizationMethodRequest(
    method: AuthorizationMethod,
    loginName: String,
    deviceFingerprint: String,
    deviceCode: String,
) : NormalServiceRequest<Unit>() {

    private val body = buildJsonObject {
        put("loginName", loginName)
        // The key is spelled deviceFingerPrint here with a capital P, while the SSO bodies use
        // deviceFingerprint.
        put("deviceFingerPrint", deviceFingerprint)
        // The deviceCode argument is sent under the digipassSerial key.
        put("digipassSerial", deviceCode)
        // The method is sent as its value property, not its enum name.
        put("method", method.value)
    }

    override val requestType: RequestType = RequestType.POST
    override val path: String = "authorization/mobile/unlink"
    override val jsonBody: JsonElement = body
}
