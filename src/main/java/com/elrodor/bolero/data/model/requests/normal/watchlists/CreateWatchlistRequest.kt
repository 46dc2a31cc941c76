/*
 * Describes a POST that creates a watchlist and expects the new WatchlistRow back. The body is
 * built by encoding the nested Body class with the shared SerializerUtil json instance.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class CreateWatchlistRequest(
    name: String,
    description: String?,
) : NormalServiceRequest<WatchlistRow>() {
    override val path: String = "watchlists"
    override val requestType: RequestType = RequestType.POST
    /**
     * sortOrder is left at its null default here, and a null description is passed through
     * unchanged; how nulls show up in the JSON is decided by the SerializerUtil.json settings.
     */
    override val jsonBody: JsonElement = SerializerUtil.json.encodeToJsonElement(
        Body.serializer(), Body(
            name = name,
            description = description
        )
    )

    @Serializable
    internal data class Body(
        val name: String,
        val description: String? = null,
        val sortOrder: Int? = null
    )
}
