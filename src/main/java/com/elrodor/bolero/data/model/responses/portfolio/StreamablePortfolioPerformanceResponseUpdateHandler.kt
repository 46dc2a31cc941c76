/*
 * Decodes a portfolio performance response and patches it from streamed deltas. Each of the eight
 * period keys, from month through sinceInception, replaces the whole Return value held in that
 * period's MutableState. updateModel therefore mutates the given model in place and always returns
 * that same instance. Any other key is ignored, and an empty delta changes nothing.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import kotlinx.serialization.json.decodeFromJsonElement
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamablePortfolioPerformanceResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<PortfolioPerformanceResponse>() {

    override fun parseModel(jsonObject: JsonObject): PortfolioPerformanceResponse {
        return json.decodeFromJsonElement(PortfolioPerformanceResponse.serializer(), jsonObject)
    }

    override fun updateModel(model: PortfolioPerformanceResponse, delta: JsonObject): PortfolioPerformanceResponse {
        var result = model
        for ((key, value) in delta) {
            when (key) {
                "year" -> (result.year as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
                "quarter" -> (result.quarter as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
                "months6" -> (result.months6 as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
                "years3" -> (result.years3 as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
                "years5" -> (result.years5 as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
                "ytd" -> (result.ytd as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
                "month" -> (result.month as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
                "sinceInception" -> (result.sinceInception as MutableState<PortfolioPerformanceResponse.Return>).value = json.decodeFromJsonElement(value)
            }
        }
        return result
    }

}
