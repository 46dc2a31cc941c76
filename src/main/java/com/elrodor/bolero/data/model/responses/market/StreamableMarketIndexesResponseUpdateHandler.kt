/*
 * Keeps a list of market index entries current from streamed messages: parseModel decodes the
 * whole response, updateModel swaps the entire rows list, and the collection methods read, set,
 * create or patch single entries. updateModel and setCollection write through the rows
 * MutableState and return the same response. Single-entry patches go to a
 * StreamableEntryUpdateHandler, and the identity of its result decides whether the row is
 * replaced.
 */
package com.elrodor.bolero.data.model.responses.market

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class StreamableMarketIndexesResponseUpdateHandler(
    val json: Json,
) : StreamingUpdateHandler<MarketIndexesResponse>() {
    override fun parseModel(data: JsonObject): MarketIndexesResponse {
        return json.decodeFromJsonElement(MarketIndexesResponse.serializer(), data)
    }

    /**
     * Shares this handler's Json so entry fields decode with the same configuration as the
     * response.
     */
    val entryHandler: StreamingUpdateHandler<MarketIndexesResponse.Entry> = StreamableEntryUpdateHandler(json)
    override fun updateModel(model: MarketIndexesResponse, delta: JsonObject): MarketIndexesResponse {
        var copy = model
        for ((key, value) in delta) {
            // Keys other than rows get no serializer and are skipped by continue.
            val serializer = when (key) {
                "rows" -> MarketIndexesResponse.Entry.serializer()
                else -> null
            } ?: continue

            // The delta holds the full rows array, decoded as an ImmutableList and written into
            // the existing state.
            when (key) {
                "rows" -> (copy.rows as MutableState<ImmutableList<MarketIndexesResponse.Entry>>).value =
                    json.decodeFromJsonElement(deserializer = ImmutableListSerializer(serializer), element = value)
            }
        }
        return copy
    }

    override fun updateRow(model: MarketIndexesResponse, collectionName: String, rowId: String, delta: JsonObject): MarketIndexesResponse {
        var copy = model
        when (collectionName) {
            "rows" -> {
                // No rows value, or no entry with this rowId, leaves the model as it is; with
                // repeated ids only the first match is patched.
                val rows = copy.rows.value ?: return copy
                val collectionIndex = rows.indexOfFirst { it.rowId == rowId }
                if (collectionIndex == -1) return copy
                val oldItem = rows[collectionIndex]
                // With a delta of only lastPrice the entry handler updates the price state and
                // returns oldItem, so nothing is replaced; with securityName it returns a copy and
                // replaceRow gets the found index.
                val newItem = entryHandler.updateModel(oldItem, delta)
                // The row is only replaced when the handler produced a new instance.
                return if (newItem === oldItem) {
                    copy
                } else {
                    replaceRow(copy, collectionIndex, newItem)
                }
            }
        }
        return copy
    }

    /**
     * Any name other than rows yields null.
     */
    override fun getCollection(name: String, model: MarketIndexesResponse): ImmutableList<RowItem>? {
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    /**
     * Writes the list straight into the rows state; other names are ignored.
     */
    override fun setCollection(model: MarketIndexesResponse, name: String, newCollection: PersistentList<RowItem>):  MarketIndexesResponse {
        val copy = model
        when (name) {
            "rows" -> {
                (copy.rows as MutableState<ImmutableList<*>>).value = newCollection
            }
        }
        return copy
    }
    /**
     * Decodes one entry for rows; any other collection name throws IllegalStateException.
     */
    override fun createRow(collectionName: String, data: JsonElement): RowItem {
        return when (collectionName) {
            "rows" -> json.decodeFromJsonElement(deserializer = MarketIndexesResponse.Entry.serializer(), element = data)
            else -> {
                throw IllegalStateException("Unknown collection name $collectionName")
            }
        }
    }
}
