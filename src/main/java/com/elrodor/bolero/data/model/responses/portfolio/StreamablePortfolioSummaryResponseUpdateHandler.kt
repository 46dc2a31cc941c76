/*
 * Applies streamed field deltas to a PortfolioSummaryResponse once parseModel has decoded the
 * first full snapshot. Numeric fields are written into their MutableState holders on the existing
 * object. A currency change builds a new PortfolioSummaryResponse and passes it the current values
 * of the other fields.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamablePortfolioSummaryResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<PortfolioSummaryResponse>() {

    override fun parseModel(jsonObject: JsonObject): PortfolioSummaryResponse {
        return json.decodeFromJsonElement(PortfolioSummaryResponse.serializer(), jsonObject)
    }

    override fun updateModel(model: PortfolioSummaryResponse, delta: JsonObject): PortfolioSummaryResponse {
        var updatedModel = model as PortfolioSummaryResponse
        // Keys are applied in delta order against updatedModel, so once "currency" has put a new
        // instance in place, later keys in the same delta write into that instance. Unknown keys
        // are skipped. A value that fails to decode makes decodeFromJsonElement throw, and fields
        // set earlier in this delta stay changed.
        delta.forEach { (fieldName, value) ->
            when (fieldName) {
                "currency" -> {
                    //The currency is a val this is the only ugly exception
                    val currency = json.decodeFromJsonElement(String.serializer(), value)
                    updatedModel = PortfolioSummaryResponse(
                        currency = currency,
                        totalValue = updatedModel.totalValue,
                        cashValue = updatedModel.cashValue,
                        securitiesValue = updatedModel.securitiesValue,
                        availableForTradingValue = updatedModel.availableForTradingValue,
                        dailyChange = updatedModel.dailyChange,
                        dailyChangePct = updatedModel.dailyChangePct
                    )
                }

                "cashValue" -> {
                    (updatedModel.cashValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }

                "totalValue" -> {
                    (updatedModel.totalValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }

                "securitiesValue" -> {
                    (updatedModel.securitiesValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }

                "availableForTradingValue" -> {
                    (updatedModel.availableForTradingValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }

                "dailyChange" -> {
                    (updatedModel.dailyChange as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }

                "dailyChangePct" -> {
                    (updatedModel.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                }
            }
        }

        // The result is the caller's own object unless the delta held "currency". A caller that
        // keeps only the old reference misses the currency change.
        return updatedModel
    }

}
