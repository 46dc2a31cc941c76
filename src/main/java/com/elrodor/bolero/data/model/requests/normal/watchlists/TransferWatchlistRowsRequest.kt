package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Copies watchlist rows to another watchlist, or moves them there (removing them from the source).
 */
class TransferWatchlistRowsRequest(
    type: Type,
    sourceId: String,
    targetId: String,
    rowIds: List<String>,
) : NormalServiceRequest<Unit>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String = "watchlists/$sourceId/items/${type.pathSegment}"
    override val jsonBody: JsonElement = buildJsonObject {
        put("targetId", targetId)
        putJsonArray("rowIds") { rowIds.forEach { add(JsonPrimitive(it)) } }
    }

    enum class Type(val pathSegment: String) {
        COPY("copy"),
        MOVE("move"),
    }
}
