/*
 * Chooses the endpoint, service module and authorization header scheme for fetching the available
 * authorization methods, all from the position of the given AuthorizationType in its enum. The
 * registration and client account ids travel as headers, and the result is decoded as an
 * AuthorizationMethodsResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.sign

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.AuthorizationMethodsResponse
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class AuthorizationMethodsRequest(
    authorizationType: AuthorizationType,
    clientAccountId: String,
    registrationId: String
) :
    NormalServiceRequest<AuthorizationMethodsResponse>() {

    /**
     * Both ids are sent as headers for every type, even when the account id is also in the path.
     */
    override val headers = mapOf(
        "registrationId" to registrationId,
        "clientAccount" to clientAccountId
    )

    // Branches follow the declaration order of AuthorizationType
    override val path = when (authorizationType.ordinal) {
        0 -> "authorization/$clientAccountId/authorization/methods"
        // Ordinals 1 and 2 use the type's own path segment without the account id, giving for
        // example "<segment>/authorization/methods".
        1,
        2 -> "${authorizationType.pathSegment}/authorization/methods"
        3,
        4 -> "authorization/$clientAccountId/authorization/methods"
        else -> "$clientAccountId/${authorizationType.pathSegment}/authorization/methods"
    }
    override val requestType = RequestType.GET

    /**
     * Ordinal 1 and any ordinal above 4 get a null module.
     */
    override val serviceModule: ServiceModule? = when (authorizationType.ordinal) {
        0 -> ServiceModule.Security.Protected
        2 -> ServiceModule.Account.Protected
        3,
        4 -> ServiceModule.Security.Protected
        else -> null
    }

    /**
     * Only ordinal 2 switches to V3_V4, and every other type keeps the inherited header strategy.
     */
    override val authorizationHeaderStrategy = when (authorizationType.ordinal) {
        2 -> AuthorizationHeaderStrategy.V3_V4
        else -> super.authorizationHeaderStrategy
    }
}
