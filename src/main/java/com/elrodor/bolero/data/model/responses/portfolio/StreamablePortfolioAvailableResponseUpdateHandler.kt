/*
 * Decodes a portfolio availability response and applies partial JSON deltas to it. Six numeric
 * fields are written straight into the response's existing MutableState holders, and only currency
 * goes through copy. As a result, updateModel returns the instance it received unless the delta
 * contains currency, and it ignores unrecognised keys.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import kotlinx.serialization.json.decodeFromJsonElement
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamablePortfolioAvailableResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<PortfolioAvailableResponse>() {

    override fun parseModel(jsonObject: JsonObject): PortfolioAvailableResponse {
        return json.decodeFromJsonElement(PortfolioAvailableResponse.serializer(), jsonObject)
    }

    override fun updateModel(model: PortfolioAvailableResponse, delta: JsonObject): PortfolioAvailableResponse {
        var result = model
        for ((key, value) in delta) {
            when (key) {
                "openBuyOrdersValue" -> (result.openBuyOrdersValue as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "cashValue" -> (result.cashValue as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "currency" -> result = result.copy(currency = json.decodeFromJsonElement(String.serializer(), value))
                "securities" -> (result.securities as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "tradingMargin" -> (result.tradingMargin as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "tradingMarginPercentage" -> (result.tradingMarginPercentage as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "totalValue" -> (result.totalValue as MutableState<Double>).value = json.decodeFromJsonElement(value)
            }
        }
        return result
    }

}
