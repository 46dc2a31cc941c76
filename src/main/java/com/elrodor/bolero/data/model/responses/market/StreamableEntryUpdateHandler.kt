/*
 * Applies streamed field changes to one market index entry: parseModel decodes a full entry, and
 * updateModel walks a delta object key by key. Numeric fields are written into the entry's
 * existing MutableState holders in place, while text fields produce a new instance through copy,
 * so reference identity shows whether the entry object itself was replaced.
 */
package com.elrodor.bolero.data.model.responses.market

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableEntryUpdateHandler(
    val json: Json,
) : StreamingUpdateHandler<MarketIndexesResponse.Entry>() {
    override fun parseModel(data: JsonObject): MarketIndexesResponse.Entry {
        return json.decodeFromJsonElement(MarketIndexesResponse.Entry.serializer(), data)
    }
    override fun updateModel(model: MarketIndexesResponse.Entry, delta: JsonObject): MarketIndexesResponse.Entry {
        // The reference stays the same unless a text field changes: a delta of only lastPrice
        // returns the original object with its state updated, while one containing symbol returns
        // a new copy.
        var copy: MarketIndexesResponse.Entry = model
        for (entry in delta) {
            // Keys not listed are ignored; a value that does not decode as the expected type makes
            // the call throw, and each numeric field must hold a MutableState or the cast throws.
            when (entry.key) {
                    "marketCap" -> (copy.marketCap as MutableState<Double>).value =
                        json.decodeFromJsonElement(Double.serializer(), entry.value)
                "symbol" -> copy = copy.copy(symbol= json.decodeFromJsonElement(String.serializer(), entry.value))
                "dailyChangePct" -> (copy.dailyChangePct as MutableState<Double>).value =
                        json.decodeFromJsonElement(Double.serializer(), entry.value)
                "rowId" -> copy = copy.copy(rowId= json.decodeFromJsonElement(String.serializer(), entry.value))
                "indexRic" -> copy = copy.copy(indexRic= json.decodeFromJsonElement(String.serializer(), entry.value))
                "securityName" -> copy = copy.copy(securityName= json.decodeFromJsonElement(String.serializer(), entry.value))
                    "lastPrice" -> (copy.lastPrice as MutableState<Double>).value =
                        json.decodeFromJsonElement(Double.serializer(), entry.value)
                "iwNotation" -> copy = copy.copy(iwNotation= json.decodeFromJsonElement(String.serializer(), entry.value))
            }
        }
        return copy
    }

}
