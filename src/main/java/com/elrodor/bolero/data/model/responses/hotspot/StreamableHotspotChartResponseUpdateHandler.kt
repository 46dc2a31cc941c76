/*
 * Applies streamed JSON to a HotspotChartResponse. parseModel decodes the first full object,
 * updateModel merges field deltas, and the overridden collection methods read, replace, build and
 * patch entries of the single "rows" collection. Scalar fields are replaced through copy, so
 * updateModel may return a new instance. Rows sit in a MutableState that is written in place on
 * the instance being handled. A row patch goes to StreamableValueUpdateHandler, and the model is
 * only touched when that handler returns a different row object.
 */
package com.elrodor.bolero.data.model.responses.hotspot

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
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

public class StreamableHotspotChartResponseUpdateHandler(private val json: Json) :
    StreamingUpdateHandler<HotspotChartResponse>() {

    /**
     * Handles field deltas for one chart row; it is created once and reused for every updateRow
     * call.
     */
    private val valueUpdateHandler = StreamableValueUpdateHandler(json)

    /**
     * Decodes the whole object with the injected Json, so unknown keys and missing fields follow
     * that instance's configuration.
     */
    override fun parseModel(jsonObject: JsonObject): HotspotChartResponse {
        return json.decodeFromJsonElement(jsonObject)
    }

    override fun updateModel(model: HotspotChartResponse, delta: JsonObject): HotspotChartResponse {
        // Each recognised key builds a copy on top of the previous one, so several keys in one
        // delta accumulate, and keys with no branch are ignored. Example:
        // {"change":1.5,"currency":"EUR"} produces two copies, and the second holds both values.
        var newModel = model
        for ((key, value) in delta.jsonObject) {
            when (key) {
                "change" -> {
                    // The serializer is nullable, so a JSON null here clears change instead of
                    // failing.
                    newModel = newModel.copy(
                        change = json.decodeFromJsonElement(
                            Double.serializer().nullable,
                            value
                        )
                    )
                }

                "stockMarket" -> {
                    // StockMarket is decoded with a non-nullable serializer, so a JSON null for
                    // this key throws and the rest of the delta is not applied.
                    newModel = newModel.copy(
                        stockMarket = json.decodeFromJsonElement(
                            HotspotChartResponse.StockMarket.serializer(),
                            value
                        )
                    )
                }

                "rows" -> {
                    // The rows are exposed as read-only State but backed by a MutableState
                    (newModel.rows as MutableState<ImmutableList<HotspotChartResponse.Value>>).value = json.decodeFromJsonElement(
                        ImmutableListSerializer(HotspotChartResponse.Value.serializer()),
                        value
                    )
                }

                "currency" -> {
                    newModel = newModel.copy(
                        currency = json.decodeFromJsonElement(
                            String.serializer().nullable,
                            value
                        )
                    )
                }

                "securityName" -> {
                    newModel = newModel.copy(
                        securityName = json.decodeFromJsonElement(
                            String.serializer().nullable,
                            value
                        )
                    )
                }

                "changePct" -> {
                    newModel = newModel.copy(
                        changePct = json.decodeFromJsonElement(
                            Double.serializer().nullable,
                            value
                        )
                    )
                }

            }
        }
        return newModel
    }

    /**
     * Replaces the whole rows list by writing into the existing state and returns the same model
     * instance. Any name other than rows is ignored. The cast to ImmutableList<*> lets a list of
     * RowItem be stored in the state.
     */
    override fun setCollection(
        model: HotspotChartResponse,
        name: String,
        newCollection: PersistentList<RowItem>
    ): HotspotChartResponse {
        when (name) {
            "rows" -> {
                (model.rows as MutableState<ImmutableList<*>>).value = newCollection
            }
        }
        return model
    }

    /**
     * Any name other than rows yields null rather than an error.
     */
    override fun getCollection(
        name: String,
        model: HotspotChartResponse
    ): ImmutableList<RowItem>? {
        return when (name) {
            "rows" -> {
                model.rows.value
            }

            else -> null
        }
    }

    override fun updateRow(
        model: HotspotChartResponse,
        collectionName: String,
        rowItemPk: String,
        delta: JsonObject
    ): HotspotChartResponse {
        when (collectionName) {
            "rows" -> {
                // A rows state holding null leaves the model unchanged.
                val collection = model.rows.value ?: return model
                // Rows are matched by rowId. With duplicate ids only the first match is patched,
                // and an unknown id returns the model as it is.
                val rowIndex = collection.indexOfFirst { it.rowId == rowItemPk }
                if (rowIndex != -1) {
                    val row = collection[rowIndex]
                    val newRow = valueUpdateHandler.updateModel(row, delta)

                    // This is an identity check: when the row handler returns the same instance,
                    // it is treated as no change, and replaceRow is skipped.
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
     * Decodes one new row from its JSON. Unlike getCollection, which returns null for an unknown
     * name, this throws IllegalStateException for any name other than rows.
     */
    override fun createRow(collectionName: String, data: JsonElement): RowItem {
        return when (collectionName) {
            "rows" -> {
                json.decodeFromJsonElement<HotspotChartResponse.Value>(data)
            }

            else -> throw IllegalStateException("Unknown collection name $collectionName")
        }
    }
}
