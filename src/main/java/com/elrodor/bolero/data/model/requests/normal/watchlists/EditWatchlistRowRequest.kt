/*
 * Describes a PUT that updates one row of a watchlist, addressed by both the watchlist id and the
 * row id in the path, and reads the reply as Unit.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class EditWatchlistRowRequest(
    watchlistId: String,
    rowId: String,
    startPrice: Float,
    startDate: Long,
) : NormalServiceRequest<Unit>() {
    override val path: String = "watchlists/" + watchlistId + "/items/" + rowId
    override val requestType: RequestType = RequestType.PUT
    override val jsonBody: JsonObject = buildJsonObject {
        put("startPrice", startPrice)
        put("startDate", startDate)
        // active is always sent as true, so this request never marks a row inactive.
        put("active", true)
    }
}
