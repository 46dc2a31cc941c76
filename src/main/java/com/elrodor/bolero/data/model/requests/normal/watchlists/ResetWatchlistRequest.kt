/*
 * Describes a PUT to a shared reset path that names the watchlist in the body instead of the path,
 * and returns the whole WatchlistsOverviewResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistsOverviewResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray

internal class ResetWatchlistRequest(id: String) : NormalServiceRequest<WatchlistsOverviewResponse>() {
    override val path: String = "watchlists/reset"
    override val requestType: RequestType = RequestType.PUT
    /**
     * The body is a JSON array holding just the one id, for example ["w1"].
     */
    override val jsonBody: JsonArray = buildJsonArray {
        add(JsonPrimitive(id))
    }
}
