/*
 * Applies streamed JSON changes to a WatchlistItemsResponse, both whole-field patches and per-row
 * edits inside the "rows" collection. Scalar fields are replaced through copy, which gives a new
 * instance. The rows and total fields are written straight into their MutableState holders.
 * Because copy is shallow, those writes also show on any earlier copy that shares the same state
 * objects. Row patches are matched by rowId and passed to a row handler built on the same Json.
 */
package com.elrodor.bolero.data.model.responses.watchlists

import kotlinx.serialization.json.decodeFromJsonElement
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * UI OBSERVED STATE - UPDATE HANDLER
 * Handles updates for the input data loosely defined by the [JsonObject]
 */
internal class StreamableWatchlistItemsResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<WatchlistItemsResponse>() {
    private val rowUpdateHandler: StreamingUpdateHandler<WatchlistItemsResponse.Row> = StreamableRowUpdateHandler(json)

    override fun updateRow(model: WatchlistItemsResponse, collection: String, rowId: String, jsonObject: JsonObject): WatchlistItemsResponse {
        return when (collection) {
            "rows" -> {
                // A null rows list or an unknown rowId leaves the model unchanged, and the same
                // instance is returned.
                val rows = model.rows.value ?: return model
                val rowIndex = rows.indexOfFirst { it.rowId == rowId }
                if (rowIndex == -1) return model

                // UNDERLYING ARRAY IS IMMUTABLE!
                val newRow = rowUpdateHandler.updateModel(rows[rowIndex], jsonObject)
                // Reference comparison, not equals: the model is returned as is only when the row
                // handler gives back the identical object. Any new row object goes to replaceRow,
                // even one with equal content.
                if (newRow === rows[rowIndex]) {
                    // No change, no need to update
                    return model
                }

                replaceRow(model, rowIndex, newRow)
            }

            else -> {
                model
            }
        }
    }

    override fun getCollection(collection: String, model: WatchlistItemsResponse): ImmutableList<RowItem>? {
        return when (collection) {
            "rows" -> {
                model.rows.value
            }

            else -> {
                null
            }
        }
    }

    /**
     * Only "rows" is written: the list goes into the existing MutableState and the same model
     * instance comes back, so callers see the change through the state.
     */
    override fun setCollection(model: WatchlistItemsResponse, collection: String, newCollection: PersistentList<RowItem>): WatchlistItemsResponse {
        return when (collection) {
            "rows" -> {
                (model.rows as MutableState<ImmutableList<*>>).value = newCollection
                model
            }

            else -> {
                model
            }
        }
    }

    /**
     * New entries are decoded as WatchlistItemsResponse.Row. Any other collection name throws
     * IllegalStateException.
     */
    override fun createRow(collection: String, element: JsonElement): RowItem {
        return when (collection) {
            "rows" -> {
                json.decodeFromJsonElement<WatchlistItemsResponse.Row>(element)
            }

            else -> {
                error("Unknown collection name $collection")
            }
        }
    }

    override fun updateModel(model: WatchlistItemsResponse, jsonObject: JsonObject): WatchlistItemsResponse {
        var current = model
        // Keys are applied in order, each on top of the previous result, and unlisted keys are
        // ignored. For example, {"sortField":"name","total":3} yields a copy with sortField "name"
        // and sets the shared total state to 3.
        jsonObject.forEach { (key, value) ->
            when (key) {
                "templateName" -> {
                    current = current.copy(templateName = json.decodeFromJsonElement(String.serializer(), value))
                }

                "sortField" -> {
                    current = current.copy(sortField = json.decodeFromJsonElement(String.serializer(), value))
                }

                "sortOrder" -> {
                    current = current.copy(sortOrder = json.decodeFromJsonElement(String.serializer(), value))
                }

                "rows" -> {
                    (current.rows as MutableState<ImmutableList<WatchlistItemsResponse.Row>>).value =
                        json.decodeFromJsonElement(ImmutableListSerializer(WatchlistItemsResponse.Row.serializer()), value)
                }

                "total" -> {
                    (current.total as MutableState<Int>).value = json.decodeFromJsonElement(Int.serializer(), value)
                }

            }
        }
        return current
    }

    override fun parseModel(jsonObject: JsonObject): WatchlistItemsResponse {
        return json.decodeFromJsonElement(WatchlistItemsResponse.serializer(), jsonObject)
    }
}
