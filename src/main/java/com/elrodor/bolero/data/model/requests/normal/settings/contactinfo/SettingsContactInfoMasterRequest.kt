/*
 * Fetches the master profile of a client account with a GET. Unlike the cash account requests, it
 * overrides the authorization strategy to V3_V4 and targets the protected Account module.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.contactinfo

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoMasterResponse
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class SettingsContactInfoMasterRequest(clientAccountId: String) : NormalServiceRequest<SettingsContactInfoMasterResponse>() {
    override val path = "profile/$clientAccountId/master"
    override val requestType = RequestType.GET
    override val authorizationHeaderStrategy = AuthorizationHeaderStrategy.V3_V4
    override val serviceModule = ServiceModule.Account.Protected
}
