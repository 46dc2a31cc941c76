/*
 * Applies streamed JSON deltas to a PrivateServiceAnnouncementsResponse whose total and rows are
 * held in Compose state. parseModel decodes the initial model, and updateModel replaces total or
 * the whole rows list in place. The collection hooks create, set, read and patch single
 * announcements in "rows". Row patches go through the nested StreamableAnnouncementUpdateHandler,
 * whose copy-on-change result decides whether the base class's replaceRow is called.
 */
package com.elrodor.bolero.data.model.responses.alerts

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

class StreamablePrivateServiceAnnouncementsResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<PrivateServiceAnnouncementsResponse>() {

    /**
     * Shares this handler's Json, so row-level deltas decode with the same configuration.
     */
    private val announcementUpdateHandler = StreamableAnnouncementUpdateHandler(json)

    override fun parseModel(delta: JsonObject): PrivateServiceAnnouncementsResponse {
        return json.decodeFromJsonElement(PrivateServiceAnnouncementsResponse.serializer(), delta)
    }

    /**
     * Both "total" and "rows" are written into their state objects in place, so the same model is
     * returned. The casts throw ClassCastException if those properties are not MutableState.
     */
    override fun updateModel(model: PrivateServiceAnnouncementsResponse, delta: JsonObject): PrivateServiceAnnouncementsResponse {
        delta.forEach { entry ->
            when (entry.key) {
                "total" -> (model.total as MutableState<Int>).value = json.decodeFromJsonElement(Int.serializer(), entry.value)
                "rows" -> {
                    val newVal = json.decodeFromJsonElement(ImmutableListSerializer(Announcement.serializer()), entry.value)
                    (model.rows as MutableState<ImmutableList<Announcement>>).value = newVal
                }
            }
        }

        return model
    }

    override fun createRow(collectionName: String, data: JsonElement): RowItem {
        return when (collectionName) {
            "rows" -> json.decodeFromJsonElement(Announcement.serializer(), data)
            else -> error("Unknown collection name $collectionName")
        }
    }

    override fun setCollection(model: PrivateServiceAnnouncementsResponse, newCollectionName: String, newCollection: PersistentList<RowItem>): PrivateServiceAnnouncementsResponse {
        when (newCollectionName) {
            "rows" -> (model.rows as MutableState<ImmutableList<*>>).value = newCollection
        }
        return model
    }

    /**
     * Unknown collection names give null rather than throwing, as createRow does.
     */
    override fun getCollection(collectionName: String, model: PrivateServiceAnnouncementsResponse): ImmutableList<RowItem>? {
        return when (collectionName) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    override fun updateRow(model: PrivateServiceAnnouncementsResponse, collectionName: String, rowId: String, delta: JsonObject): PrivateServiceAnnouncementsResponse {
        when (collectionName) {
            "rows" -> {
                val collection = model.rows.value
                if (collection != null) {
                    // Matches by rowId. With duplicate ids only the first row is patched, and a
                    // missing id leaves the model untouched.
                    val index = collection.indexOfFirst { it.rowId == rowId }
                    if (index != -1) {
                        val element = collection[index]
                        val newElement = announcementUpdateHandler.updateModel(element, delta)
                        // For example, a delta of {"message": "x"} yields a copy, so replaceRow
                        // swaps it in at index. A delta with only unrecognised keys returns the
                        // same instance, and nothing is replaced.
                        if (newElement !== element) {
                            return replaceRow(model, index, newElement) as PrivateServiceAnnouncementsResponse
                        }
                    }
                }
            }
        }
        return model
    }
}
