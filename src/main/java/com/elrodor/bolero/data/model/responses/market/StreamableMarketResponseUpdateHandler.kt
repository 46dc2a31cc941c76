/*
 * Applies streamed changes to a market overview response made of four sections and a text field,
 * decoding each changed part whole and replacing it with copy instead of mutating state.
 */
package com.elrodor.bolero.data.model.responses.market

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableMarketResponseUpdateHandler(
    val json: Json,
) : StreamingUpdateHandler<MarketResponse>() {
    override fun parseModel(data: JsonObject): MarketResponse {
        return json.decodeFromJsonElement(MarketResponse.serializer(), data)
    }

    override fun updateModel(model: MarketResponse, delta: JsonObject): MarketResponse {
        // Each recognised key yields a new response, so the result differs from model whenever the
        // delta holds at least one of them; a delta with only unknown keys returns model itself.
        var copy = model
        for (entry in delta) {
            // Sections are decoded whole from the delta value, so a partial section object must
            // still decode as a complete Section.
            when (entry.key) {
                    "losers" -> copy = copy.copy(losers= json.decodeFromJsonElement(MarketResponse.Section.serializer(), entry.value))
                "worstPerformers" -> copy = copy.copy(worstPerformers= json.decodeFromJsonElement(MarketResponse.Section.serializer(), entry.value))
                    "winners" -> copy = copy.copy(winners= json.decodeFromJsonElement(MarketResponse.Section.serializer(), entry.value))
                    "topPerformers" -> copy = copy.copy(topPerformers= json.decodeFromJsonElement(MarketResponse.Section.serializer(), entry.value))
                "iwNotation" -> copy = copy.copy(iwNotation= json.decodeFromJsonElement(String.serializer(), entry.value))
            }
        }
        return copy
    }

}
