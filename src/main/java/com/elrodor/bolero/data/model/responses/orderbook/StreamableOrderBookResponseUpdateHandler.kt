/*
 * Applies streaming updates to an order book response. parseModel decodes a full snapshot,
 * updateModel merges top-level deltas, and the collection methods read, replace or patch the
 * single "rows" collection. Per-row deltas are passed to a StreamableOrderUpdateHandler, and the
 * list is only changed when that handler returns a new Order instance.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse.Order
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
import kotlinx.serialization.serializer

class StreamableOrderBookResponseUpdateHandler(private val json: Json) : StreamingUpdateHandler<OrderBookResponse>() {
    /**
     * Row-level handler that shares this Json instance; only updateRow uses it.
     */
    private val orderUpdateHandler = StreamableOrderUpdateHandler(json)

    override fun parseModel(data: JsonObject): OrderBookResponse {
        return json.decodeFromJsonElement(OrderBookResponse.serializer(), data)
    }

    /**
     * "rows" is the only known collection, and any other name throws IllegalStateException from
     * error().
     */
    override fun createRow(name: String, data: JsonElement): RowItem {
        return when (name) {
            "rows" -> json.decodeFromJsonElement(Order.serializer(), data)
            else -> error("Unknown collection name $name")
        }
    }

    /**
     * Keys other than these three are ignored. A delta with only total or rows returns the input
     * instance itself. A nextPageId key returns a copy that still holds the same state objects.
     */
    override fun updateModel(model: OrderBookResponse, delta: JsonObject): OrderBookResponse {
        var nextModel = model

        // State-backed fields are updated in place; nextPageId produces a copy.
        delta.entries.forEach { entry ->
            when (entry.key) {
                "total" -> (nextModel.total as MutableState<Int>).value =
                    json.decodeFromJsonElement(serializer(), entry.value)
                "rows" -> (nextModel.rows as MutableState<ImmutableList<Order>>).value =
                    json.decodeFromJsonElement(ImmutableListSerializer(Order.serializer()), entry.value)
                "nextPageId" -> nextModel = nextModel.copy(
                    nextPageId = json.decodeFromJsonElement(
                        String.serializer().nullable,
                        entry.value
                    )
                )
            }
        }

        return nextModel
    }

    /**
     * Swaps the whole rows list in place and returns the same model; an unknown name leaves the
     * model untouched.
     */
    override fun setCollection(model: OrderBookResponse, name: String, newCollection: PersistentList<RowItem>): OrderBookResponse {
        when (name) {
            "rows" -> (model.rows as MutableState<ImmutableList<*>>).value = newCollection
        }

        return model
    }

    override fun updateRow(model: OrderBookResponse, name: String, rowId: String, delta: JsonObject): OrderBookResponse {
        when (name) {
            "rows" -> {
                val existingRows = model.rows.value
                // A null rows list counts as a missing row and gives -1, so the model comes back
                // unchanged.
                val existingIndex = existingRows?.indexOfFirst { it.rowId == rowId } ?: -1
                if (existingRows != null && existingIndex != -1) {
                    val newRow = orderUpdateHandler.updateModel(
                        existingRows[existingIndex],
                        delta,
                    ) as Order
                    // The same instance means only state-backed fields changed, and that change is
                    // already visible through the shared state. A copy has to be put into the list
                    // at the same index.
                    if (newRow !== existingRows[existingIndex]) {
                        return replaceRow(model, existingIndex, newRow)
                    }
                }
            }
        }

        return model
    }

    /**
     * Any name other than "rows" yields null.
     */
    override fun getCollection(name: String, model: OrderBookResponse): ImmutableList<RowItem>? {
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }
}
