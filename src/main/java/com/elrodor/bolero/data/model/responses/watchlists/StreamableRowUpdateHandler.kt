/*
 * Decodes a full watchlist row from JSON, then applies streamed partial updates to it by property
 * name. updateModel splits fields into two groups. Price and change values live in Compose
 * MutableState, and their new value is written into that state, so anything observing the same row
 * sees the change. Every other field produces a new row through copy. The caller therefore has to
 * use the returned row, which may be a different instance from the one passed in.
 */
package com.elrodor.bolero.data.model.responses.watchlists

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableRowUpdateHandler(private val json: Json) : StreamingUpdateHandler<WatchlistItemsResponse.Row>() {
    /**
     * The row's state-typed fields must decode into MutableState objects, or the casts in
     * updateModel throw ClassCastException.
     */
    override fun parseModel(modelJson: JsonObject): WatchlistItemsResponse.Row {
        return json.decodeFromJsonElement(modelJson)
    }

    /**
     * Keys that match no branch are skipped. Each known value is decoded to its field's type, so
     * {"bid": 1.5, "symbol": "X"} sets bid's state to 1.5 and returns a copy whose symbol is "X".
     */
    override fun updateModel(model: WatchlistItemsResponse.Row, delta: JsonObject): WatchlistItemsResponse.Row {
        // Reassigning this var lets each copy become the current row, so later keys in the same
        // delta build on earlier ones. Because copy is shallow, every copy shares the original's
        // state objects.
        var model = model
        delta.entries.forEach {
            val key = it.key
            val value = it.value
            // Streamed price fields are updated in place through their state; the rest produce a copy
            when (key) {
                "startDate" -> (model.startDate as MutableState<Long>).value = json.decodeFromJsonElement(value)
                "targetPrice" -> (model.targetPrice as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "startPrice" -> (model.startPrice as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "offline" -> model = model.copy(offline = json.decodeFromJsonElement(value))
                "alerts" -> model = model.copy(alerts = json.decodeFromJsonElement(value))
                "market" -> model = model.copy(market = json.decodeFromJsonElement(value))
                "profitPct" -> (model.profitPct as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "profit" -> (model.profit as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "symbol" -> model = model.copy(symbol = json.decodeFromJsonElement(value))
                "volume" -> (model.volume as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "dailyChange" -> (model.dailyChange as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "dailyChangePct" -> (model.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "underlyingIwNotation" -> model = model.copy(underlyingIwNotation = json.decodeFromJsonElement(value))
                "ask" -> (model.ask as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "bid" -> (model.bid as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "logo" -> model = model.copy(logo = json.decodeFromJsonElement(value))
                "rowId" -> model = model.copy(rowId = json.decodeFromJsonElement(value))
                "allowAlerts" -> model = model.copy(allowAlerts = json.decodeFromJsonElement(value))
                "currency" -> model = model.copy(currency = json.decodeFromJsonElement(value))
                "pricePotential" -> (model.pricePotential as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "securityName" -> model = model.copy(securityName = json.decodeFromJsonElement(value))
                "securityType" -> model = model.copy(securityType = json.decodeFromJsonElement(value))
                "comment" -> model = model.copy(comment = json.decodeFromJsonElement(value))
                "lastPrice" -> (model.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "iwNotation" -> model = model.copy(iwNotation = json.decodeFromJsonElement(value))
            }
        }
        // When only state-backed fields changed, this is the same instance that was passed in.
        return model
    }
}
