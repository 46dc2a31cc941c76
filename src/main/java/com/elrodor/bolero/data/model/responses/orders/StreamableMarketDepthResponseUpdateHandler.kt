/*
 * Applies streamed market-depth updates to a MarketDepthResponse whose only collection is named
 * "rows". A full delta replaces the rows state with a freshly decoded list. A row delta finds the
 * row by rowId and passes its fields to a StreamableRowUpdateHandler. The list entry is swapped in
 * only when that handler returns a different instance. The model is changed in place through
 * MutableState casts, so updateModel and setCollection hand back the same instance they were
 * given.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.json.decodeFromJsonElement
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class StreamableMarketDepthResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<MarketDepthResponse>() {

    /**
     * Shares this handler's Json, so row fields decode with the same settings.
     */
    private val rowHandler = StreamableRowUpdateHandler(json)

    override fun parseModel(delta: JsonObject): MarketDepthResponse =
        json.decodeFromJsonElement(delta)

    /**
     * Any name other than "rows" makes error() throw an IllegalStateException.
     */
    override fun createRow(name: String, data: JsonElement): RowItem =
        when (name) {
            "rows" -> json.decodeFromJsonElement<MarketDepthResponse.Row>(data)
            else -> error("Unknown collection name $name")
        }

    /**
     * Returns null for any name other than "rows".
     */
    override fun getCollection(name: String, model: MarketDepthResponse): ImmutableList<out RowItem>? {
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    override fun updateModel(model: MarketDepthResponse, delta: JsonObject): MarketDepthResponse {
        // Only the "rows" key is acted on; other keys are ignored. The cast throws
        // ClassCastException if rows isn't backed by a MutableState.
        delta.forEach { name, value ->
            when (name) {
                "rows" -> (model.rows as MutableState<ImmutableList<MarketDepthResponse.Row>>).value =
                    json.decodeFromJsonElement(ImmutableListSerializer(MarketDepthResponse.Row.serializer()), value)
            }
        }
        return model
    }

    override fun setCollection(model: MarketDepthResponse, name: String, newCollection: PersistentList<RowItem>): MarketDepthResponse {
        when (name) {
            "rows" -> (model.rows as MutableState<ImmutableList<*>>).value = newCollection
        }
        return model
    }

    override fun updateRow(model: MarketDepthResponse, name: String, rowId: String, delta: JsonObject): MarketDepthResponse {
        when (name) {
            "rows" -> {
                // If the list is null or no row matches rowId (index -1), the model comes back
                // unchanged.
                model.rows.value?.let {
                    val index = it.indexOfFirst { it.rowId == rowId }
                    if (index != -1) {
                        // The row handler sets numeric fields in place and returns a copy only
                        // when rowId or currency change.
                        val newRow = rowHandler.updateModel(it[index], delta)
                        // Only replace the row when the handler produced a new instance
                        if (newRow !== it[index]) {
                            // For example, {"bid":1.5} only changes the existing row's state, so
                            // nothing is replaced. {"currency":"USD"} produces a copy, which is
                            // put at the index.
                            return replaceRow(model, index, newRow)
                        }
                    }
                }
            }
        }
        return model
    }
}
