/*
 * Keeps a PortfolioPositionsResponse current from streamed JSON. parseModel decodes a full
 * snapshot, updateModel swaps in a whole new rows list, and the collection methods read, store,
 * create and patch entries of the "rows" collection. Changes are written into the model's
 * MutableState fields in place, so each method returns the model it was given unless updateRow has
 * to call replaceRow. Per-row deltas go through a StreamableRowUpdateHandler that uses the same
 * Json instance. "rows" is the only collection name handled.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class StreamablePortfolioPositionsResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<PortfolioPositionsResponse>() {

    private val rowHandler = StreamableRowUpdateHandler(json)

    override fun parseModel(jsonObject: JsonObject): PortfolioPositionsResponse {
        return json.decodeFromJsonElement(PortfolioPositionsResponse.serializer(), jsonObject)
    }

    override fun updateModel(model: PortfolioPositionsResponse, delta: JsonObject): PortfolioPositionsResponse {
        val updatedModel = model as PortfolioPositionsResponse
        // Only a "rows" key is acted on, and it replaces the whole list instead of merging into
        // it; other keys are skipped. The rows property has to really be a MutableState, or the
        // cast throws ClassCastException.
        delta.forEach { (fieldName, value) ->
            when (fieldName) {
                "rows" -> {
                    (updatedModel.rows as MutableState<ImmutableList<PortfolioPositionsResponse.Row>>).value = json.decodeFromJsonElement(
                        ImmutableListSerializer(PortfolioPositionsResponse.Row.serializer()),
                        value
                    )
                }
            }
        }
        return updatedModel
    }

    override fun getCollection(collectionName: String, model: PortfolioPositionsResponse): ImmutableList<RowItem>? {
        val updatedModel = model as PortfolioPositionsResponse
        return when (collectionName) {
            "rows" -> {
                updatedModel.rows.value
            }

            else -> {
                // An unknown collection name gives null here rather than an error.
                null
            }
        }
    }

    override fun setCollection(
        model: PortfolioPositionsResponse,
        collectionName: String,
        newCollection: PersistentList<RowItem>
    ): PortfolioPositionsResponse {
        val updatedModel = model as PortfolioPositionsResponse
        when (collectionName) {
            "rows" -> {
                (updatedModel.rows as MutableState<ImmutableList<*>>).value = newCollection
            }

            else -> {
                /* Do nothing */
            }
        }
        return updatedModel
    }

    override fun createRow(collectionName: String, element: JsonElement): RowItem {
        when (collectionName) {
            "rows" -> {
                return json.decodeFromJsonElement(PortfolioPositionsResponse.Row.serializer(), element)
            }

            else -> {
                // Unlike getCollection and setCollection, an unknown name here throws instead of
                // being ignored.
                throw IllegalStateException("Unknown collection name $collectionName")
            }
        }
    }

    override fun updateRow(
        model: PortfolioPositionsResponse,
        collectionName: String,
        rowId: String,
        delta: JsonObject
    ): PortfolioPositionsResponse {
        val updatedModel = model as PortfolioPositionsResponse
        when (collectionName) {
            "rows" -> {
                val collection = updatedModel.rows.value ?: return updatedModel
                // A delta for a rowId that is not in the list is dropped, and the model comes back
                // unchanged.
                val targetIndex = collection.indexOfFirst { it.rowId == rowId }.takeIf { it != -1 } ?: return updatedModel
                val targetRow = collection[targetIndex] as PortfolioPositionsResponse.Row
                val updatedRow = rowHandler.updateModel(targetRow, delta) as PortfolioPositionsResponse.Row
                // The row handler writes MutableState fields in place and returns the same row,
                // but returns a new copy when a val field changes; only a new copy has to be put
                // back into the list. For example, {"value": 10.5} updates the row in place, while
                // {"symbol": "ABC"} yields a new row that replaceRow puts at targetIndex.
                if (updatedRow !== targetRow) {
                    return replaceRow(updatedModel, targetIndex, updatedRow)
                }
            }
        }
        return updatedModel
    }
}
