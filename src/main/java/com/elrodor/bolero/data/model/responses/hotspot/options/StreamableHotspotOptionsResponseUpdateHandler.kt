/*
 * Applies streamed JSON to a hotspot options response. parseModel decodes the first full snapshot,
 * and updateModel folds in later deltas to top-level fields. The collection hooks give the
 * StreamingUpdateHandler base class read, write and row-construction access to the "rows" list.
 * Some fields are Compose MutableState holders that are written in place, so observers see the
 * change without a new model. The other fields are changed through copy, so the caller must keep
 * the returned model.
 */
package com.elrodor.bolero.data.model.responses.hotspot.options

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
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableHotspotOptionsResponseUpdateHandler(
    val json: Json,
) : StreamingUpdateHandler<HotspotOptionsResponse>() {
    /**
     * Handles deltas aimed at a single option row and shares this handler's Json configuration.
     */
    private val rowHandler = StreamableOptionRowUpdateHandler(json)

    override fun parseModel(jsonObject: JsonObject): HotspotOptionsResponse {
        return json.decodeFromJsonElement<HotspotOptionsResponse>(jsonObject)
    }

    /**
     * Entries are applied in iteration order. Copy-based keys swap the local model, while
     * lastPrice, total and rows write into the existing state holder of whichever model is current
     * at that point. Keys with no branch are ignored.
     */
    override fun updateModel(model: HotspotOptionsResponse, delta: JsonObject): HotspotOptionsResponse {
        var model = model
        delta.entries.forEach { (key, value) ->
            when (key) {
                "lastPrice" -> (model.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement<Double>(value)
                "currency" -> model = model.copy(currency = json.decodeFromJsonElement<String?>(value))
                "iwNotation" -> model = model.copy(iwNotation = json.decodeFromJsonElement(String.serializer(), value))
                "showStrike" -> model = model.copy(showStrike = json.decodeFromJsonElement(Boolean.serializer(), value))
                "markets" -> model = model.copy(markets = json.decodeFromJsonElement(ImmutableListSerializer(String.serializer()), value))
                "selectedMarket" -> model = model.copy(selectedMarket = json.decodeFromJsonElement(String.serializer(), value))
                "total" -> (model.total as MutableState<Long?>).value = json.decodeFromJsonElement<Long?>(value)
                "daysLeft" -> model = model.copy(daysLeft = json.decodeFromJsonElement<Long?>(value))
                "expiryDates" -> model = model.copy(expiryDates = json.decodeFromJsonElement(ImmutableListSerializer(Long.serializer()), value))
                "selectedExpiryDate" -> model = model.copy(selectedExpiryDate = json.decodeFromJsonElement(Long.serializer(), value))
                "rows" -> (model.rows as MutableState<ImmutableList<HotspotOptionsResponse.OptionRow>>).value =
                    json.decodeFromJsonElement(ImmutableListSerializer(HotspotOptionsResponse.OptionRow.serializer()), value)
            }
        }
        return model
    }

    /**
     * Only "rows" is exposed as a collection, and any other name gives null.
     */
    override fun getCollection(name: String, model: HotspotOptionsResponse): ImmutableList<RowItem>? {
        if (name == "rows") return model.rows.value
        return null
    }

    /**
     * The model is returned as it came because the rows state is replaced in place, and unknown
     * names change nothing.
     */
    override fun setCollection(model: HotspotOptionsResponse, name: String, newCollection: PersistentList<RowItem>): HotspotOptionsResponse {
        if (name == "rows") {
            (model.rows as MutableState<ImmutableList<*>>).value = newCollection
        }
        return model
    }

    /**
     * An unknown collection name throws IllegalStateException through error.
     */
    override fun createRow(name: String, data: JsonElement): RowItem {
        if (name == "rows") {
            return json.decodeFromJsonElement<HotspotOptionsResponse.OptionRow>(data)
        }
        error("Unknown collection name $name")
    }

    /**
     * Uses the first row whose rowId equals id; for example, id "b" in rows a, b, c gives index 1.
     * If no row matches or the collection is not "rows", the model comes back unchanged.
     */
    override fun updateRow(model: HotspotOptionsResponse, collection: String, id: String, delta: JsonObject): HotspotOptionsResponse {
        if (collection == "rows") model.rows.value?.let { list ->
            val index = list.indexOfFirst { it.rowId == id }
            // Only replace the row when the row handler produced a new instance
            if (index != -1) rowHandler.updateModel(list[index], delta).let { updated ->
                if (updated !== list[index]) return replaceRow(model, index, updated)
            }
        }
        return model
    }
}
