/*
 * Keeps a MostTradedStocksResponse current from streamed JSON: parseModel decodes a full snapshot,
 * and updateModel applies later deltas to that same instance.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableMostTradedStocksResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<MostTradedStocksResponse>() {

    override fun parseModel(jsonObject: JsonObject): MostTradedStocksResponse {
        return json.decodeFromJsonElement(MostTradedStocksResponse.serializer(), jsonObject)
    }

    /**
     * Only 'rows' is handled. It is decoded as a whole list that replaces the old one, so each
     * such delta must carry every row. Other keys are ignored, and the cast needs rows to be a
     * MutableState at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(model: MostTradedStocksResponse, delta: JsonObject): MostTradedStocksResponse {
        model as MostTradedStocksResponse
        for (entry in delta.entries) {
            val key = entry.key
            val newValue = entry.value
            when (key) {
                "rows" -> {
                    (model.rows as MutableState<List<MostTradedStocksResponse.Row>>).value = json.decodeFromJsonElement(
                        ListSerializer(MostTradedStocksResponse.Row.serializer()),
                        newValue
                    )
                }
            }
        }
        return model
    }
}
