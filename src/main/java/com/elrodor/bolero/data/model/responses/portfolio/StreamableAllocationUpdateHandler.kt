/*
 * Decodes a single asset-allocation row from JSON and applies partial JSON deltas to an existing
 * row. The keys rowId, type and currency produce a new row through copy, while actualValue is
 * written into the row's existing MutableState in place, so a delta touching only actualValue
 * returns the very same instance.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import kotlinx.serialization.json.decodeFromJsonElement
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableAllocationUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<PortfolioAssetAllocationResponse.Allocation>() {

    override fun parseModel(jsonObject: JsonObject): PortfolioAssetAllocationResponse.Allocation {
        return json.decodeFromJsonElement(PortfolioAssetAllocationResponse.Allocation.serializer(), jsonObject)
    }

    override fun updateModel(
        model: PortfolioAssetAllocationResponse.Allocation,
        delta: JsonObject
    ): PortfolioAssetAllocationResponse.Allocation {
        var result = model
        // Unknown keys are skipped, and an empty delta returns model itself; because copy keeps
        // the same actualValue state reference, a mutation and a copy in one delta both survive in
        // either key order.
        for ((key, value) in delta) {
            when (key) {
                "rowId" -> result = result.copy(rowId = json.decodeFromJsonElement(String.serializer(), value))
                "type" -> result = result.copy(type = json.decodeFromJsonElement(String.serializer(), value))
                "actualValue" -> (result.actualValue as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "currency" -> result = result.copy(currency = json.decodeFromJsonElement(String.serializer(), value))
            }
        }
        return result
    }

}
