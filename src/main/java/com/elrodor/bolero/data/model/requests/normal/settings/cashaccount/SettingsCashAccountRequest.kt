/*
 * Reads the settings of one cash account under a client account with a GET. Both ids travel only
 * in the path, and no body or headers are set.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.cashaccount

import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class SettingsCashAccountRequest(clientAccountId: String, cashAccountId: String?) : NormalServiceRequest<SettingsCashAccountResponse>() {
    override val path = "profile/$clientAccountId/$cashAccountId/settings"
    override val requestType = RequestType.GET
}
