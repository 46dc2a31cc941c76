/*
 * Builds a POST that creates an alert for one client account, encoding a Body with the shared
 * SerializerUtil.json instance into the request body.
 */
package com.elrodor.bolero.data.model.requests.normal.alerts

import com.elrodor.bolero.data.model.responses.alerts.CreateAlertResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

class CreateAlertRequest(clientAccountId: String, body: Body) :
    NormalServiceRequest<CreateAlertResponse>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String = "$clientAccountId/alerts"
    override val jsonBody: JsonElement = SerializerUtil.json.encodeToJsonElement(body)

    // region Data
    @Serializable
    data class Body(
        val operand: String?,
        val operator: String?,
        val triggerValue: Double?,
        val channels: List<String>?,
        val iwNotations: List<String>?,
        @Required val comment: String? = "",
        @Required val active: Boolean = true,
    )
    // endregion
}
