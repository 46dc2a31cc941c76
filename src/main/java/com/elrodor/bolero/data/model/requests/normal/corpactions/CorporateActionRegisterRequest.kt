/*
 * Builds a POST request that registers a client account's choices for a corporate action. The
 * account id goes into the request path, and the Body, with its nested Option list, is serialized
 * into the JSON payload when the request is constructed.
 */
package com.elrodor.bolero.data.model.requests.normal.corpactions

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRegisterResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class CorporateActionRegisterRequest(clientAccountId: String, body: Body) : NormalServiceRequest<CorporateActionRegisterResponse>() {

    override val requestType: RequestType = RequestType.POST
    override val path: String
    override val jsonBody: JsonElement?

    init {
        // The path is built from the constructor argument, not from Body.clientAccount, so the two
        // can differ. For example, "A1" gives "A1/custody/register".
        path = "$clientAccountId/custody/register"
        // The body is encoded once, here, using the shared SerializerUtil.json configuration.
        jsonBody = SerializerUtil.json.encodeToJsonElement(Body.serializer(), body)
    }

    @Serializable
    data class Body(
        val clientAccount: String?,
        val itemId: String?,
        val caRef: String?,
        val caev: String?,
        val secuName: String?,
        val secuPositions: Double?,
        val rightPositions: Double?,
        val corporateActionRegisterOptions: List<Option>
    )

    /**
     * The option list in Body is non-null, so sending no options means passing an empty list.
     */
    @Serializable
    data class Option(
        val optionId: String?,
        val optionNr: Long?,
        val checked: Boolean?,
        val optionQuantityChosen: Double?,
        val optionPriceChosen: Double?
    )
}
