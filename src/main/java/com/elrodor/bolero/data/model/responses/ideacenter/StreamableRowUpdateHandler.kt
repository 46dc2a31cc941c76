/*
 * Applies streamed field deltas to a MostTradedStocksResponse.Row without changing the input. Each
 * known key makes a fresh data-class copy, and the last copy is returned. parseModel decodes a
 * full row.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableRowUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<MostTradedStocksResponse.Row>() {

    override fun parseModel(jsonObject: JsonObject): MostTradedStocksResponse.Row {
        return json.decodeFromJsonElement(MostTradedStocksResponse.Row.serializer(), jsonObject)
    }

    override fun updateModel(model: MostTradedStocksResponse.Row, delta: JsonObject): MostTradedStocksResponse.Row {
        model as MostTradedStocksResponse.Row

        // Starting from the input means a delta with no known key returns the very same instance,
        // so a caller can tell by identity that nothing changed.
        var newRow = model

        for (entry in delta.entries) {
            val key = entry.key
            val newValue = entry.value

            // Keys are applied in delta order, and unknown ones are skipped. A wrong JSON type,
            // such as a string or null for lastPrice, makes decoding throw and drops every copy
            // made so far. Example: {"lastPrice": 101.5, "offline": true} makes two copies, the
            // second holding both new values. The volume transaction counts decode as Double, like
            // the amounts.
            when (key) {
                "rowId" -> newRow = newRow.copy(rowId = json.decodeFromJsonElement(String.serializer(), newValue))
                "name" -> newRow = newRow.copy(name = json.decodeFromJsonElement(String.serializer(), newValue))
                "isin" -> newRow = newRow.copy(isin = json.decodeFromJsonElement(String.serializer(), newValue))
                "marketCode" -> newRow = newRow.copy(marketCode = json.decodeFromJsonElement(String.serializer(), newValue))
                "marketName" -> newRow = newRow.copy(marketName = json.decodeFromJsonElement(String.serializer(), newValue))
                "currency" -> newRow = newRow.copy(currency = json.decodeFromJsonElement(String.serializer(), newValue))
                "lastPrice" -> newRow = newRow.copy(lastPrice = json.decodeFromJsonElement(Double.serializer(), newValue))
                "dailyChange" -> newRow = newRow.copy(dailyChange = json.decodeFromJsonElement(
                    Double.serializer(), newValue))
                "dailyChangePct" -> newRow = newRow.copy(dailyChangePct = json.decodeFromJsonElement(Double.serializer(), newValue))
                "iwNotation" -> newRow = newRow.copy(iwNotation = json.decodeFromJsonElement(String.serializer(), newValue))
                "offline" -> newRow = newRow.copy(offline = json.decodeFromJsonElement(Boolean.serializer(), newValue))
                "volumeBuyTransactions" -> newRow = newRow.copy(volumeBuyTransactions = json.decodeFromJsonElement(Double.serializer(), newValue))
                "volumeBuyAmount" -> newRow = newRow.copy(volumeBuyAmount = json.decodeFromJsonElement(Double.serializer(), newValue))
                "volumeSellTransactions" -> newRow = newRow.copy(volumeSellTransactions = json.decodeFromJsonElement(Double.serializer(), newValue))
                "volumeSellAmount" -> newRow = newRow.copy(volumeSellAmount = json.decodeFromJsonElement(Double.serializer(), newValue))
            }
        }
        return newRow
    }
}
