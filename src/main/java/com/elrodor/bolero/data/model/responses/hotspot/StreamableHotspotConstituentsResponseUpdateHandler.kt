/*
 * Applies streamed JSON to a HotspotConstituentsResponse, whose only streamed content is the
 * "rows" list of Constituent entries. updateModel never copies the model; every change is written
 * into the rows state of the instance passed in, and that same instance is returned. Row-level
 * patches go to StreamableConstituentUpdateHandler. The collection methods recognise only the name
 * rows.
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
import kotlinx.serialization.json.jsonObject

public class StreamableHotspotConstituentsResponseUpdateHandler(private val json: Json) :
    StreamingUpdateHandler<HotspotConstituentsResponse>() {

    /**
     * Handles field deltas for one constituent; it is created once and reused for every updateRow
     * call.
     */
    private val valueUpdateHandler = StreamableConstituentUpdateHandler(json)

    override fun parseModel(jsonObject: JsonObject): HotspotConstituentsResponse {
        return json.decodeFromJsonElement(jsonObject)
    }

    override fun updateModel(
        model: HotspotConstituentsResponse,
        delta: JsonObject
    ): HotspotConstituentsResponse {
        // Only the rows key is acted on and every other key is dropped, so a delta without rows
        // returns the model untouched.
        for ((key, value) in delta.jsonObject) {
            when (key) {
                "rows" -> {
                    // The rows are exposed as read-only State but backed by a MutableState
                    (model.rows as MutableState<ImmutableList<HotspotConstituentsResponse.Constituent>>).value = json.decodeFromJsonElement(
                        ImmutableListSerializer(HotspotConstituentsResponse.Constituent.serializer()),
                        value
                    )
                }
            }
        }
        return model
    }

    override fun setCollection(
        model: HotspotConstituentsResponse,
        name: String,
        newCollection: PersistentList<RowItem>
    ): HotspotConstituentsResponse {
        // Writes the new list into the existing rows state, so the model is mutated rather than
        // copied. Unknown names are ignored.
        when (name) {
            "rows" -> {
                (model.rows as MutableState<ImmutableList<*>>).value = newCollection
            }
        }
        return model
    }

    override fun getCollection(
        name: String,
        model: HotspotConstituentsResponse
    ): ImmutableList<RowItem>? {
        // Any name other than rows yields null rather than an error.
        return when (name) {
            "rows" -> {
                model.rows.value
            }

            else -> null
        }
    }

    override fun updateRow(
        model: HotspotConstituentsResponse,
        collectionName: String,
        rowItemPk: String,
        delta: JsonObject
    ): HotspotConstituentsResponse {
        when (collectionName) {
            "rows" -> {
                // A rows state holding null leaves the model unchanged.
                val collection = model.rows.value ?: return model
                // Rows are matched by rowId, so only the first of any duplicates is patched, and
                // an unknown id returns the model as it is.
                val rowIndex = collection.indexOfFirst { it.rowId == rowItemPk }
                if (rowIndex != -1) {
                    val row = collection[rowIndex]
                    val newRow = valueUpdateHandler.updateModel(row, delta)

                    // An identical instance from the row handler counts as no change, so
                    // replaceRow runs only for a new row object.
                    if (newRow !== row) {
                        return replaceRow(
                            model,
                            rowIndex,
                            newRow
                        )
                    }
                    return model
                }
            }
        }
        return model
    }

    /**
     * Throws IllegalStateException for any name other than rows, where getCollection returns null.
     */
    override fun createRow(collectionName: String, data: JsonElement): RowItem {
        return when (collectionName) {
            "rows" -> {
                json.decodeFromJsonElement<HotspotConstituentsResponse.Constituent>(data)
            }

            else -> throw IllegalStateException("Unknown collection name $collectionName")
        }
    }
}
