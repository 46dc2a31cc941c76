/*
 * Submits a challenge response for the chosen authorization method as a POST whose JSON body
 * carries the device name, the challenge response, the method value and the client account. The
 * endpoint, service module and header strategy follow the same ordinal mapping as
 * AuthorizationMethodsRequest, with "/authorization" in place of "/authorization/methods". The
 * response type is Unit.
 */
package com.elrodor.bolero.data.model.requests.normal.sign

import android.os.Build
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AuthorizationRequest(
    authorizationType: AuthorizationType,
    clientAccountId: String,
    registrationId: String,
    method: AuthorizationMethod,
    challengeResponse: String
) : NormalServiceRequest<Unit>() {

    override val headers = mapOf(
        "registrationId" to registrationId,
        "clientAccount" to clientAccountId
    )

    override val jsonBody = buildJsonObject {
        // The device label joins Build.PRODUCT and Build.DEVICE with one space, so it is the same
        // for every request from one device.
        put("device", Build.PRODUCT + " " + Build.DEVICE)
        put("challengeResponse", challengeResponse)
        put("method", method.value)
        put("clientAccount", clientAccountId)
    }

    // Branches follow the declaration order of AuthorizationType
    override val path: String = when (authorizationType.ordinal) {
        0 -> "authorization/$clientAccountId/authorization"
        1,
        2 -> "${authorizationType.pathSegment}/authorization"
        // Ordinals 3 and 4 share ordinal 0's account-scoped path, while ordinals above 4 put the
        // account id before the type's segment.
        3,
        4 -> "authorization/$clientAccountId/authorization"
        else -> "$clientAccountId/${authorizationType.pathSegment}/authorization"
    }

    override val requestType = RequestType.POST

    override val serviceModule: ServiceModule? = when (authorizationType.ordinal) {
        0 -> ServiceModule.Security.Protected
        2 -> ServiceModule.Account.Protected
        3,
        4 -> ServiceModule.Security.Protected
        else -> null
    }

    override val authorizationHeaderStrategy = when (authorizationType.ordinal) {
        2 -> AuthorizationHeaderStrategy.V3_V4
        else -> super.authorizationHeaderStrategy
    }
}
