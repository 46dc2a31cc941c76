/*
 * Applies streamed changes to a market performance response whose commodities and interestRates
 * groups live in MutableState holders; the response is changed in place and the same instance is
 * returned.
 */
package com.elrodor.bolero.data.model.responses.market

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableMarketPerformanceTopicsResponseUpdateHandler(
    val json: Json,
) : StreamingUpdateHandler<MarketPerformanceTopicsResponse>() {
    override fun parseModel(data: JsonObject): MarketPerformanceTopicsResponse {
        return json.decodeFromJsonElement(MarketPerformanceTopicsResponse.serializer(), data)
    }

    override fun updateModel(model: MarketPerformanceTopicsResponse, delta: JsonObject): MarketPerformanceTopicsResponse {
        var copy = model
        for ((key, value) in delta) {
            // Each recognised key replaces its whole group with a freshly decoded one, without any
            // row-level patching; other keys are ignored.
            when (key) {
                "commodities" -> (copy.commodities as MutableState<MarketPerformanceTopicsResponse.Group>).value =
                    json.decodeFromJsonElement(MarketPerformanceTopicsResponse.Group.serializer(), value)
                "interestRates" -> (copy.interestRates as MutableState<MarketPerformanceTopicsResponse.Group>).value = json.decodeFromJsonElement(MarketPerformanceTopicsResponse.Group.serializer(), value)
            }
        }
        return copy
    }

}
