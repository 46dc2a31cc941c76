/*
 * Builds a POST request for a client account's custody overview, sending a paging-and-filter body.
 * The body is turned into JSON once, at construction. The base request class then reads the path,
 * the HTTP method and the JSON body through the three overridden getters.
 */
package com.elrodor.bolero.data.model.requests.normal.corpactions

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class CorporateActionRequest(clientAccountId: String, body: Body) : NormalServiceRequest<CorporateActionResponse>() {

    private val url = "$clientAccountId/custody/overview"
    /**
     * The body is encoded once here, so each read of jsonBody returns this same element rather
     * than serializing again.
     */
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
     * Fields left null or false keep their declared defaults; whether those defaults appear in the
     * JSON depends on how SerializerUtil.json is configured.
     */
    @Serializable
    data class Body(
        val numberOfResults: Int,
        val lastItemId: Long? = null,
        val lastItemDateTime: Long? = null,
        val lastItemSecurityName: String? = null,
        val countCA: Boolean = false,
        val status: List<CorporateActionStatus>,
        val filterSecurityName: String? = null,
        val filterISIN: String? = null,
        val filterStartDate: Long? = null,
        val filterEndDate: Long? = null,
    )
}
