/*
 * Reads the account settings of a client with a GET against the protected Account module using the
 * V3_V4 authorization strategy. SettingsUpdateContactInfoRequest writes to the same path.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.contactinfo

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class SettingsContactInfoRequest(clientAccountId: String) : NormalServiceRequest<SettingsContactInfoResponse>() {
    override val path = "profile/$clientAccountId/settings-account"
    override val requestType = RequestType.GET
    override val authorizationHeaderStrategy = AuthorizationHeaderStrategy.V3_V4
    override val serviceModule = ServiceModule.Account.Protected
}
