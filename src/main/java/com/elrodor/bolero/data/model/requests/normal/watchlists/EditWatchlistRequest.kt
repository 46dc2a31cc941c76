/*
 * Describes a PUT that replaces the name, description and sort order of one watchlist and returns
 * the updated WatchlistRow. The body is the nested Body, encoded with the shared SerializerUtil
 * json instance.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class EditWatchlistRequest(
    sortOrder: Int?,
    id: String,
    name: String,
    description: String,
) : NormalServiceRequest<WatchlistRow>() {
    override val path: String = "watchlists/" + id
    override val requestType: RequestType = RequestType.PUT
    override val jsonBody: JsonElement = SerializerUtil.json.encodeToJsonElement(
        Body.serializer(), Body(
            name = name,
            description = description.takeIf { it.isNotEmpty() },
            sortOrder = sortOrder
        )
    )

    @Serializable
    internal data class Body(
        val name: String,
        val description: String? = null,
        val sortOrder: Int? = null,
    )
}
