/*
 * Applies streamed JSON deltas to a market row and decodes whole rows with the injected Json
 * instance. Plain fields change by copying the row, while dailyChangePct, lastPrice and
 * performanceYTDPct are written into the MutableState objects the row already holds.
 */
package com.elrodor.bolero.data.model.responses.market

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableRowUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<MarketResponse.Row>() {

    override fun updateModel(model: MarketResponse.Row, delta: JsonObject): MarketResponse.Row {
        var mutableModel = model
        // Unknown keys are ignored. A delta of {"lastPrice": 12.5} only sets the existing state
        // and returns the same instance. Adding "name" makes a copy, which keeps pointing at the
        // same state objects, so both values end up on the copy.
        delta.forEach { (key, value) ->
            when (key) {
                "rowId" -> mutableModel = mutableModel.copy(rowId = json.decodeFromJsonElement(value))
                "dailyChangePct" -> (mutableModel.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "lastPrice" -> (mutableModel.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "currency" -> mutableModel = mutableModel.copy(currency = json.decodeFromJsonElement(value))
                "logo" -> mutableModel = mutableModel.copy(logo = json.decodeFromJsonElement(value))
                "name" -> mutableModel = mutableModel.copy(name = json.decodeFromJsonElement(value))
                "iwNotation" -> mutableModel = mutableModel.copy(iwNotation = json.decodeFromJsonElement(value))
                "performanceYTDPct" -> (mutableModel.performanceYTDPct as MutableState<Double>).value = json.decodeFromJsonElement(value)
            }
        }

        // The section handler compares this result by identity to decide whether the row must be
        // swapped into its list.
        return mutableModel
    }

    override fun parseModel(model: JsonObject): MarketResponse.Row = json.decodeFromJsonElement(model)
}
