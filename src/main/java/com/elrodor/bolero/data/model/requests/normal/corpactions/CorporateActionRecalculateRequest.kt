/*
 * Sends a PUT that asks for a corporate action to be recalculated for a client account. The
 * request carries the holdings and per-option choices held in Body. The body is encoded to JSON
 * once, at construction, with SerializerUtil.json, and the jsonBody getter hands back that same
 * element on each read.
 */
package com.elrodor.bolero.data.model.requests.normal.corpactions

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRecalculateResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class CorporateActionRecalculateRequest(
    clientAccountId: String,
    requestBody: Body,
) : NormalServiceRequest<CorporateActionRecalculateResponse>() {
    override val requestType: RequestType = RequestType.PUT
    override val path = "$clientAccountId/custody/recalculate"
    /**
     * How null fields appear in the JSON depends on the settings of SerializerUtil.json.
     */
    private val body: JsonElement = SerializerUtil.json.encodeToJsonElement(Body.serializer(), requestBody)

    override val jsonBody: JsonElement get() {
        return body
    }

    /**
     * Every scalar field may be null, but corporateActionOptionList must be present, though it may
     * be empty.
     */
    @Serializable
    data class Body(
        val secuPositions: Double?,
        val rightPositions: Double?,
        val partialElectionFlag: Boolean?,
        val partialElectionMultiples: Boolean?,
        val secuNotationTypeQuantity: Boolean?,
        val secuCurrency: String?,
        val corporateActionOptionList: List<Item>
    )

    /**
     * One option entry with the quantity and price chosen for it and its state flags. Every field
     * may be null.
     */
    @Serializable
    data class Item(
        val optionNr: Long?,
        val optionId: String?,
        val marketDefault: Boolean?,
        val optionQuantityChosen: Double?,
        val optionPriceChosen: Double?,
        val deadLineDateTime: Long?,
        val enabled: Boolean?,
        val checked: Boolean?,
        val standingInstruction: Boolean?
    )
}
