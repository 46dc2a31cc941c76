/*
 * Applies streamed JSON deltas to an AlertsResponse whose rows live in Compose state. parseModel
 * builds the first model, and updateModel overwrites the whole rows list in place. The collection
 * hooks (createRow, setCollection, getCollection, updateRow) handle changes to single rows, with
 * per-alert field deltas passed to a nested alert handler. Only the "rows" collection is
 * recognised, and each method returns the model it was given unless replaceRow's result is
 * returned.
 */
package com.elrodor.bolero.data.model.responses.alerts

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class StreamableAlertsResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<AlertsResponse>() {

    private val alertUpdateHandler = StreamableAlertUpdateHandler(json)

    override fun parseModel(delta: JsonObject): AlertsResponse {
        return json.decodeFromJsonElement(AlertsResponse.serializer(), delta)
    }

    /**
     * Keys other than "rows" are ignored. Because the state object is written in place, the same
     * model is returned and observers of rows see the new list.
     */
    override fun updateModel(model: AlertsResponse, delta: JsonObject): AlertsResponse {
        delta.forEach { entry ->
            when (entry.key) {
                "rows" -> {
                    val newVal = json.decodeFromJsonElement(ImmutableListSerializer(AlertsResponse.Alert.serializer()), entry.value)
                    (model.rows as MutableState<ImmutableList<AlertsResponse.Alert>>).value = newVal
                }
            }
        }

        return model
    }

    /**
     * Unknown collection names throw IllegalStateException through error(), unlike setCollection
     * and getCollection, which ignore them or return null.
     */
    override fun createRow(collectionName: String, data: JsonElement): RowItem {
        return when (collectionName) {
            "rows" -> json.decodeFromJsonElement(AlertsResponse.Alert.serializer(), data)
            else -> error("Unknown collection name $collectionName")
        }
    }

    override fun setCollection(model: AlertsResponse, newCollectionName: String, newCollection: PersistentList<RowItem>): AlertsResponse {
        when (newCollectionName) {
            "rows" -> (model.rows as MutableState<ImmutableList<*>>).value = newCollection
        }
        return model
    }

    override fun getCollection(collectionName: String, model: AlertsResponse): ImmutableList<RowItem>? {
        return when (collectionName) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    override fun updateRow(model: AlertsResponse, collectionName: String, rowId: String, delta: JsonObject): AlertsResponse {
        when (collectionName) {
            "rows" -> {
                val collection = model.rows.value
                if (collection != null) {
                    // Only the first row whose rowId matches is patched. For rows with ids a, b
                    // and c and a rowId of b, the index is 1; an absent id leaves the model
                    // unchanged.
                    val index = collection.indexOfFirst { it.rowId == rowId }
                    if (index != -1) {
                        val element = collection[index]
                        val newElement = alertUpdateHandler.updateModel(element, delta)
                        // Identity check: replaceRow runs only when the alert handler hands back a
                        // different instance.
                        if (newElement !== element) {
                            return replaceRow(model, index, newElement) as AlertsResponse
                        }
                    }
                }
            }
        }
        return model
    }
}
