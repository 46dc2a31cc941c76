/*
 * Applies a JSON delta to one market-depth row. Numeric fields are set in place through their
 * MutableState. A change to rowId or currency goes through copy() instead, so callers can compare
 * identity to tell whether the row must be replaced.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.json.decodeFromJsonElement
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

internal class StreamableRowUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<MarketDepthResponse.Row>() {
    override fun parseModel(delta: JsonObject): MarketDepthResponse.Row =
        json.decodeFromJsonElement(delta)

    override fun updateModel(model: MarketDepthResponse.Row, delta: JsonObject): MarketDepthResponse.Row {
        // Reassigned only by copy(). The copy shares the same MutableState objects, so later
        // in-place writes reach both instances.
        var newModel = model
        // Keys not listed are ignored. A value that fails to decode makes decodeFromJsonElement
        // throw.
        delta.forEach { name, value ->
            when (name) {
                "askOrders" -> (newModel.askOrders as MutableState<Int>).value = json.decodeFromJsonElement(value)
                "bidOrders" -> (newModel.bidOrders as MutableState<Int>).value = json.decodeFromJsonElement(value)
                "askSize" -> (newModel.askSize as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "bidSize" -> (newModel.bidSize as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "ask" -> (newModel.ask as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "bid" -> (newModel.bid as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "rowId" -> newModel = newModel.copy(rowId = json.decodeFromJsonElement<String>(value))
                "currency" -> newModel = newModel.copy(currency = json.decodeFromJsonElement<String>(value))
            }
        }
        return newModel
    }
}
