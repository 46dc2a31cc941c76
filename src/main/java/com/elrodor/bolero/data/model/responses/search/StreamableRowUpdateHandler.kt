/*
 * Builds and patches single search rows from streamed JSON. parseModel decodes a full row, and
 * updateModel applies a delta object onto an existing row key by key, returning a new copy each
 * time instead of mutating the input.
 */
package com.elrodor.bolero.data.model.responses.search

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableRowUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<SearchResponse.Row>() {
    /**
     * The row's shape and its defaults, such as offline being false, come from the Row serializer
     * and the given Json configuration.
     */
    override fun parseModel(jsonObject: JsonObject): SearchResponse.Row {
        return json.decodeFromJsonElement(jsonObject)
    }

    override fun updateModel(
        model: SearchResponse.Row,
        delta: JsonObject,
    ): SearchResponse.Row {
        // Each delta key replaces one field through copy, and the result feeds the next key. For
        // example, a delta holding name and offline yields a row with both changed and every other
        // field kept.
        var newModel = model
        for ((key, value) in delta) {
            // Keys outside the listed fields fall through to else and leave the row as it was.
            newModel =
                when (key) {
                    "offline" -> newModel.copy(offline = json.decodeFromJsonElement(Boolean.serializer(), value))
                    "symbol" -> newModel.copy(symbol = json.decodeFromJsonElement(String.serializer(), value))
                    "name" -> newModel.copy(name = json.decodeFromJsonElement(String.serializer(), value))
                    "securityType" -> newModel.copy(securityType = json.decodeFromJsonElement(String.serializer(), value))
                    "marketCode" -> newModel.copy(marketCode = json.decodeFromJsonElement(String.serializer(), value))
                    "marketName" -> newModel.copy(marketName = json.decodeFromJsonElement(String.serializer(), value))
                    "iwNotation" -> newModel.copy(iwNotation = json.decodeFromJsonElement(String.serializer(), value))
                    else -> newModel
                }
        }
        return newModel
    }
}
