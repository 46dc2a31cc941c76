/*
 * Posts a change to a general-meeting selection and expects a SignResponse back. It uses the same
 * path as the GET in GeneralMeetingRequest but carries a JSON body with the new and old choice,
 * encoded once at construction.
 */
package com.elrodor.bolero.data.model.requests.normal.corpactions

import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class GeneralMeetingUpdateRequest(clientAccountId: String, selectionId: String, body: Body) : NormalServiceRequest<SignResponse>() {

    private val url = "$clientAccountId/custody/general-meeting/selection/$selectionId"
    private val body: JsonElement = SerializerUtil.json.encodeToJsonElement(Body.serializer(), body)

    override val jsonBody: JsonElement get() {
        return body
    }

    override val path: String get() {
        return url
    }

    override val requestType: RequestType get() {
        return RequestType.POST
    }

    /**
     * Both values are optional and default to null, so a caller may send only the new choice.
     */
    @Serializable
    data class Body(
        val newSelectionValue: CorporateActionMeetingChoice? = null,
        val oldSelectionValue: CorporateActionMeetingChoice? = null
    )
}
