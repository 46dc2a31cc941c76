/*
 * Patches a single yield Year row from a stream delta with copy calls, and parseModel decodes a
 * whole row. The yield response handler compares the returned instance with the input to decide
 * whether a row changed, so returning the input unchanged means no update.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse.Year
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableYearUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<Year>() {
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(
        model: Year,
        delta: JsonObject
    ): Year {
        model as Year
        var result = model

        for ((key, value) in delta) {
            // "returns" replaces the whole list of Return entries instead of merging into it, so a
            // delta carrying one entry leaves a one-entry list.
            when (key) {
                "rowId" -> result = result.copy(
                    rowId = json.decodeFromJsonElement(String.serializer(), value)
                )

                "returns" -> result = result.copy(
                    returns = json.decodeFromJsonElement(ImmutableListSerializer(Year.Return.serializer()), value)
                )
            }
        }
        return result
    }

    override fun parseModel(jsonObject: JsonObject): Year {
        return json.decodeFromJsonElement(Year.serializer(), jsonObject)
    }
}
