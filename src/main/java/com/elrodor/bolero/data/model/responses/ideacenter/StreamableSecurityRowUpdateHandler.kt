/*
 * Folds streamed field deltas into an IdeaSecuritiesResponse.SecurityRow by chaining data-class
 * copies, leaving the input untouched; parseModel decodes a full row.
 * StreamableIdeaSecuritiesResponseUpdateHandler.updateRow calls updateModel and replaces a row
 * only if a different instance comes back.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableSecurityRowUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<IdeaSecuritiesResponse.SecurityRow>() {

    override fun parseModel(jsonObject: JsonObject): IdeaSecuritiesResponse.SecurityRow {
        return json.decodeFromJsonElement(IdeaSecuritiesResponse.SecurityRow.serializer(), jsonObject)
    }

    override fun updateModel(model: IdeaSecuritiesResponse.SecurityRow, delta: JsonObject): IdeaSecuritiesResponse.SecurityRow {
        model as IdeaSecuritiesResponse.SecurityRow

        // Begins with the input itself, so a delta with only unknown keys returns the same
        // instance, and the caller's identity check then skips the replace.
        var newRow = model

        for (entry in delta.entries) {
            val key = entry.key
            val newValue = entry.value

            // Each known key decodes its value with the matching serializer and replaces that one
            // field: startDate decodes as Long, prices and percentages as Double. Unknown keys are
            // skipped. A type mismatch or a null throws and discards the earlier copies. Example:
            // {"profit": 3.2, "profitPct": 4.0} gives two copies, the second with both values.
            when (key) {
                "rowId" -> newRow = newRow.copy(rowId = json.decodeFromJsonElement(String.serializer(), newValue))
                "logo" -> newRow = newRow.copy(logo = json.decodeFromJsonElement(String.serializer(), newValue))
                "securityName" -> newRow = newRow.copy(securityName = json.decodeFromJsonElement(String.serializer(), newValue))
                "marketName" -> newRow = newRow.copy(marketName = json.decodeFromJsonElement(String.serializer(), newValue))
                "currency" -> newRow = newRow.copy(currency = json.decodeFromJsonElement(String.serializer(), newValue))
                "lastPrice" -> newRow = newRow.copy(lastPrice = json.decodeFromJsonElement(Double.serializer(), newValue))
                "dailyChangePct" -> newRow = newRow.copy(dailyChangePct = json.decodeFromJsonElement(Double.serializer(), newValue))
                "iwNotation" -> newRow = newRow.copy(iwNotation = json.decodeFromJsonElement(String.serializer(), newValue))
                "securityType" -> newRow = newRow.copy(securityType = json.decodeFromJsonElement(String.serializer(), newValue))
                "startPrice" -> newRow = newRow.copy(startPrice = json.decodeFromJsonElement(Double.serializer(), newValue))
                "startDate" -> newRow = newRow.copy(startDate = json.decodeFromJsonElement(Long.serializer(), newValue))
                "profit" -> newRow = newRow.copy(profit = json.decodeFromJsonElement(Double.serializer(), newValue))
                "profitPct" -> newRow = newRow.copy(profitPct = json.decodeFromJsonElement(Double.serializer(), newValue))
                "targetPrice" -> newRow = newRow.copy(targetPrice = json.decodeFromJsonElement(Double.serializer(), newValue))
                "pricePotential" -> newRow = newRow.copy(pricePotential = json.decodeFromJsonElement(Double.serializer(), newValue))
                "shortTerm" -> newRow = newRow.copy(shortTerm = json.decodeFromJsonElement(String.serializer(), newValue))
            }
        }
        return newRow
    }
}
