/*
 * Keeps a portfolio asset-allocation response up to date: parseModel decodes the whole response,
 * updateModel applies top-level deltas, and createRow, updateRow and setCollection handle
 * collections by name, recognising only "rows". Row deltas go to a nested
 * StreamableAllocationUpdateHandler that shares this Json instance. The fields total, currency and
 * totalValue are replaced through copy, while rows sits in a MutableState that is written in
 * place, so a copied response still points at the same rows state.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import kotlinx.serialization.json.decodeFromJsonElement
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class StreamablePortfolioAssetAllocationResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<PortfolioAssetAllocationResponse>() {

    override fun getCollection(name: String, model: PortfolioAssetAllocationResponse): ImmutableList<PortfolioAssetAllocationResponse.Allocation>? {
        if (name == "rows") {
            return model.rows.value
        }
        return null
    }

    override fun parseModel(jsonObject: JsonObject): PortfolioAssetAllocationResponse {
        return json.decodeFromJsonElement(PortfolioAssetAllocationResponse.serializer(), jsonObject)
    }

    override fun createRow(name: String, data: JsonElement): RowItem {
        // Names other than "rows" throw IllegalStateException via error(), whereas the other
        // collection methods fall back to null or the unchanged model.
        return when (name) {
            "rows" -> json.decodeFromJsonElement<PortfolioAssetAllocationResponse.Allocation>(data)
            else -> error("Unknown collection name $name")
        }
    }

    override fun updateModel(model: PortfolioAssetAllocationResponse, delta: JsonObject): PortfolioAssetAllocationResponse {
        var result = model
        for ((key, value) in delta) {
            when (key) {
                "total" -> result = result.copy(total = json.decodeFromJsonElement(Long.serializer(), value))
                "currency" -> result = result.copy(currency = json.decodeFromJsonElement(String.serializer(), value))
                "totalValue" -> result = result.copy(totalValue = json.decodeFromJsonElement(Float.serializer(), value))
                "rows" -> (result.rows as MutableState<ImmutableList<PortfolioAssetAllocationResponse.Allocation>>).value = json.decodeFromJsonElement(ImmutableListSerializer(PortfolioAssetAllocationResponse.Allocation.serializer()), value)
            }
        }
        return result
    }

    /**
     * Created once at construction and reused for every row delta.
     */
    private val allocationHandler = StreamableAllocationUpdateHandler(json)

    override fun updateRow(
        model: PortfolioAssetAllocationResponse,
        name: String,
        id: String,
        delta: JsonObject
    ): PortfolioAssetAllocationResponse {
        when (name) {
            "rows" -> {
                // A null rows list leaves nothing to patch, so the model is returned unchanged.
                val oldRow = model.rows.value ?: return model
                // Rows are matched by rowId; with duplicate ids only the first match is updated,
                // and an unknown id leaves the model untouched.
                val index = oldRow.indexOfFirst {
                    it.rowId == id
                }
                if (index != -1) {
                    // For example, a delta holding only actualValue mutates the row's state and
                    // returns the same instance, so nothing is replaced, while a delta with
                    // currency returns a copy that replaceRow receives along with its index.
                    val newRow = allocationHandler.updateModel(oldRow[index], delta)
                    // Only replace the row when the handler produced a new instance
                    if (newRow !== oldRow[index]) {
                        return replaceRow(model, index, newRow)
                    }
                }
                return model
            }
            else -> return model
        }
    }

    override fun setCollection(model: PortfolioAssetAllocationResponse, name: String, newCollection: PersistentList<RowItem>): PortfolioAssetAllocationResponse {
        return when (name) {
            "rows" -> {
                (model.rows as MutableState<ImmutableList<*>>).value = newCollection
                // The list is swapped inside the existing state, so the same model instance is
                // returned.
                model
            }
            else -> model
        }
    }
}
