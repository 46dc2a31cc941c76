/*
 * Writes the settings of a cash account back with a POST to the same path that
 * SettingsCashAccountRequest reads, and expects a SignResponse. The body uses the same model type
 * that the GET returns.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.cashaccount

import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil

class SettingsUpdateCashAccountRequest(clientAccountId: String, cashAccountId: String?, profile: SettingsCashAccountResponse) : NormalServiceRequest<SignResponse>() {
    override val path = "profile/$clientAccountId/$cashAccountId/settings"
    override val requestType = RequestType.POST
    /**
     * Serialized at construction, so later changes to profile are not sent.
     */
    override val jsonBody = SerializerUtil.json.encodeToJsonElement(SettingsCashAccountResponse.serializer(), profile)
}
