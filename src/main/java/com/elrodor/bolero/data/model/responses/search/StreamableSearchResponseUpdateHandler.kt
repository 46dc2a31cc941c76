/*
 * Builds and patches whole search responses from streamed JSON. parseModel decodes a full
 * response, and updateModel applies top-level deltas onto an existing response and returns a copy.
 */
package com.elrodor.bolero.data.model.responses.search

import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableSearchResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<SearchResponse>() {
    override fun parseModel(jsonObject: JsonObject): SearchResponse {
        return json.decodeFromJsonElement(jsonObject)
    }

    override fun updateModel(
        model: SearchResponse,
        delta: JsonObject,
    ): SearchResponse {
        var newModel = model
        // Only rows is handled. Its value is decoded as a complete list and replaces the old rows
        // outright with no per-row merging, while other keys are ignored.
        for ((key, value) in delta) {
            newModel =
                when (key) {
                    "rows" -> newModel.copy(rows = json.decodeFromJsonElement(ImmutableListSerializer(SearchResponse.Row.serializer()), value))
                    else -> newModel
                }
        }
        return newModel
    }
}
