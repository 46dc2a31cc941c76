/*
 * Keeps a market section in step with streamed updates: section-level deltas, per-row deltas
 * located by rowId, and the collection hooks for the "rows" collection. Row deltas are delegated
 * to a StreamableRowUpdateHandler. The rows list lives in a MutableState that several methods
 * write into directly, so the same Section instance often stays in use after an update.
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
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableSectionUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<MarketResponse.Section>() {

    private val rowHandler: StreamingUpdateHandler<MarketResponse.Row> = StreamableRowUpdateHandler(json)

    override fun updateModel(model: MarketResponse.Section, delta: JsonObject): MarketResponse.Section {
        var mutableModel = model
        // "rows" replaces the whole list inside the existing state. "total" builds a new Section
        // that reuses the same rows state, so a "rows" write in the same delta still reaches the
        // returned section whichever key comes first.
        delta.forEach { (key, value) ->
            when (key) {
                "rows" -> (mutableModel.rows as MutableState<ImmutableList<MarketResponse.Row>>).value = json.decodeFromJsonElement(
                    ImmutableListSerializer(MarketResponse.Row.serializer()),
                    value
                )
                "total" -> mutableModel = MarketResponse.Section(
                    rows = mutableModel.rows,
                    total = json.decodeFromJsonElement(value)
                )
            }
        }
        return mutableModel
    }

    override fun updateRow(model: MarketResponse.Section, name: String, rowId: String, delta: JsonObject): MarketResponse.Section {
        if (name == "rows") {
            // A null list or an unknown rowId leaves the section unchanged. If rowIds repeat, only
            // the first match is updated.
            val immutableList = model.rows.value ?: return model
            val index = immutableList.indexOfFirst { (it).rowId == rowId }
            if (index == -1) {
                return model
            }
            val oldRow = immutableList[index]
            val newRow = rowHandler.updateModel(oldRow, delta)
            // The same instance comes back when the delta only touched state-backed fields, which
            // are already visible. Only a new row object needs replacing in the list.
            return if (newRow !== oldRow) {
                replaceRow(model, index, newRow)
            } else {
                model
            }
        } else {
            return model
        }
    }

    /**
     * Unlike getCollection, an unknown collection name throws here instead of yielding null.
     */
    override fun createRow(name: String, data: JsonElement): RowItem {
        when (name) {
            "rows" -> return json.decodeFromJsonElement<MarketResponse.Row>(data)
            else -> throw IllegalStateException("Unknown collection name $name")
        }
    }

    override fun getCollection(name: String, model: MarketResponse.Section): ImmutableList<RowItem>? {
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    override fun setCollection(model: MarketResponse.Section, name: String, newCollection: PersistentList<RowItem>): MarketResponse.Section {
        return when (name) {
            "rows" -> {
                (model.rows as MutableState<ImmutableList<*>>).value = newCollection
                model
            }
            else -> model
        }
    }

    override fun parseModel(model: JsonObject): MarketResponse.Section = json.decodeFromJsonElement(model)
}
