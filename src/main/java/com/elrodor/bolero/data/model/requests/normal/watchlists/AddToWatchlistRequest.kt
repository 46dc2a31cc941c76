/*
 * Describes a POST that adds one instrument, named by its iwNotation, to the items of a given
 * watchlist; the response body is read as Unit.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class AddToWatchlistRequest(watchlistId: String, iwNotation: String) : NormalServiceRequest<Unit>() {
    /**
     * The watchlist id becomes a path segment, so w1 gives watchlists/w1/items.
     */
    override val path: String = "watchlists/" + watchlistId + "/items"
    override val requestType: RequestType = RequestType.POST
    override val jsonBody: JsonObject = buildJsonObject {
        put("iwNotation", iwNotation)
        put("comment", "")
    }
}
