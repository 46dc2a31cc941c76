/*
 * Patches an immutable StockMarket chart entry from a stream delta by chaining copy calls, one per
 * recognised key, and parseModel decodes a full entry.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse.StockMarket
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableStockMarketUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<StockMarket>() {
    override fun updateModel(
        model: StockMarket,
        delta: JsonObject
    ): StockMarket {
        model as StockMarket
        // An empty delta, or one with only unknown keys, returns the original instance. Each
        // matched key creates a new copy: a delta with both status and nextAdjustedClose yields
        // two successive copies.
        var result = model
        for ((key, value) in delta) {
            when (key) {
                "status" -> result = result.copy(
                    status = json.decodeFromJsonElement(Boolean.serializer(), value)
                )

                "nextAdjustedClose" -> result = result.copy(
                    nextAdjustedClose = json.decodeFromJsonElement(Long.serializer(), value)
                )
            }
        }

        return result
    }

    override fun parseModel(jsonObject: JsonObject): StockMarket {
        return json.decodeFromJsonElement(StockMarket.serializer(), jsonObject)
    }
}
