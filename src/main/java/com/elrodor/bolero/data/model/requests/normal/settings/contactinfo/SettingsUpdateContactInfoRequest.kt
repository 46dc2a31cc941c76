/*
 * Saves contact info with a POST to the same path that SettingsContactInfoRequest reads, with the
 * same strategy and module, and expects a SignResponse. The body is the read model, serialized.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.contactinfo

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import com.elrodor.bolero.util.SerializerUtil

class SettingsUpdateContactInfoRequest(clientAccountId: String, profile: SettingsContactInfoResponse) : NormalServiceRequest<SignResponse>() {
    override val path = "profile/$clientAccountId/settings-account"
    override val requestType = RequestType.POST
    override val authorizationHeaderStrategy = AuthorizationHeaderStrategy.V3_V4
    override val serviceModule = ServiceModule.Account.Protected
    /**
     * Encoded once, when the request is built, so the profile must already hold its final values.
     */
    override val jsonBody = SerializerUtil.json.encodeToJsonElement(SettingsContactInfoResponse.serializer(), profile)
}
