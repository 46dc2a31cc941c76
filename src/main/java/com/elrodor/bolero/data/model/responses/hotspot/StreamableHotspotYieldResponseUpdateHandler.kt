/*
 * Keeps a yield response's "rows" list of Year entries in step with a stream, either by replacing
 * the whole list or by patching single rows. Row deltas are located by rowId and passed to a
 * nested Year handler. A row is written back through replaceRow only when that handler returns a
 * different instance.
 */
package com.elrodor.bolero.data.model.responses.hotspot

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

class StreamableHotspotYieldResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<HotspotYieldResponse>() {
    /**
     * One Year handler is reused for every row patch, so row updates follow its copy-on-change
     * behaviour.
     */
    private val yearHandler = StreamableYearUpdateHandler(json)

    /**
     * "rows" is the only collection recognised here; any other name yields null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCollection(
        name: String,
        model: HotspotYieldResponse
    ): ImmutableList<RowItem>? {
        model as HotspotYieldResponse
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    /**
     * Unknown collection names throw IllegalStateException through error instead of producing a
     * row.
     */
    override fun createRow(
        name: String,
        data: JsonElement
    ): RowItem {
        return when (name) {
            "rows" -> json.decodeFromJsonElement<HotspotYieldResponse.Year>(data)
            else -> error("Unknown collection name $name")
        }
    }

    /**
     * A "rows" key replaces the entire list in a single state write, decoded as an immutable list
     * of Year.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(
        model: HotspotYieldResponse,
        delta: JsonObject
    ): HotspotYieldResponse {
        model as HotspotYieldResponse
        for ((key, value) in delta) {
            when (key) {
                "rows" -> (model.rows as MutableState<ImmutableList<HotspotYieldResponse.Year>>).value =
                    json.decodeFromJsonElement(
                        ImmutableListSerializer(HotspotYieldResponse.Year.serializer()),
                        value
                    )
            }
        }

        return model
    }

    override fun parseModel(jsonObject: JsonObject): HotspotYieldResponse {
        return json.decodeFromJsonElement(HotspotYieldResponse.serializer(), jsonObject)
    }

    /**
     * The new list is stored as-is in the rows state; other names leave the model unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setCollection(
        model: HotspotYieldResponse,
        name: String,
        newCollection: PersistentList<RowItem>
    ): HotspotYieldResponse {
        model as HotspotYieldResponse
        when (name) {
            "rows" -> (model.rows as MutableState<ImmutableList<*>>).value = newCollection
        }
        return model
    }

    @Suppress("UNCHECKED_CAST")
    override fun updateRow(
        model: HotspotYieldResponse,
        name: String,
        rowId: String,
        delta: JsonObject
    ): HotspotYieldResponse {
        model as HotspotYieldResponse
        return when (name) {
            "rows" -> {
                // Example: with rowIds "1" and "2" and rowId "2", index is 1. When rowIds are
                // duplicated, only the first match is patched.
                val list = model.rows.value as ImmutableList<HotspotYieldResponse.Year>?
                val index = list?.indexOfFirst {
                    it.rowId == rowId
                }
                // A null list or an unknown rowId drops the delta without failing.
                if (list == null || index == null || index == -1) return model
                val row = yearHandler.updateModel(list[index], delta) as HotspotYieldResponse.Year
                // The Year handler copies whenever the delta holds rowId or returns, even with
                // equal values, so such a delta always leads to replaceRow. A delta with only
                // unknown keys keeps the model as it is.
                if (row !== list[index]) replaceRow(model, index, row) as HotspotYieldResponse else model
            }

            else -> model
        }
    }
}
