/*
 * Keeps a performance topic group current from streamed messages: parseModel builds the group,
 * updateModel replaces its whole rows list, and the collection methods read, write, create or
 * patch single topics in rows. updateModel and setCollection change the group in place through its
 * rows MutableState and return the instance they were given. Patches to one topic go to a nested
 * topic handler, whose result decides whether replaceRow is called.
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

class StreamableGroupUpdateHandler(
    val json: Json,
) : StreamingUpdateHandler<MarketPerformanceTopicsResponse.Group>() {
    override fun parseModel(data: JsonObject): MarketPerformanceTopicsResponse.Group {
        return json.decodeFromJsonElement(MarketPerformanceTopicsResponse.Group.serializer(), data)
    }

    /**
     * Built with this handler's Json so nested topic fields decode with the same configuration as
     * the group.
     */
    val topicHandler: StreamingUpdateHandler<MarketPerformanceTopicsResponse.Group.Topic> = StreamableTopicUpdateHandler(json)
    override fun updateModel(model: MarketPerformanceTopicsResponse.Group, delta: JsonObject): MarketPerformanceTopicsResponse.Group {
        var copy = model
        for ((key, value) in delta) {
            // Only rows has a serializer; any other key maps to null and is skipped by continue.
            val serializer = when (key) {
                "rows" -> MarketPerformanceTopicsResponse.Group.Topic.serializer()
                else -> null
            } ?: continue

            // The delta carries the full rows array, which is decoded into an ImmutableList and
            // written into the existing state instead of building a new group.
            when (key) {
                "rows" -> (copy.rows as MutableState<ImmutableList<MarketPerformanceTopicsResponse.Group.Topic>>).value =
                    json.decodeFromJsonElement(deserializer = ImmutableListSerializer(serializer), element = value)
            }
        }
        return copy
    }

    override fun updateRow(model: MarketPerformanceTopicsResponse.Group, collectionName: String, rowId: String, delta: JsonObject): MarketPerformanceTopicsResponse.Group {
        var copy = model
        when (collectionName) {
            "rows" -> {
                // A group with no rows value, or a rowId not present, returns the model untouched
                // rather than failing.
                val rows = copy.rows.value ?: return copy
                // Matching is by rowId, so if ids repeat only the first match is patched.
                val collectionIndex = rows.indexOfFirst { it.rowId == rowId }
                if (collectionIndex == -1) return copy
                val oldItem = rows[collectionIndex]
                val newItem = topicHandler.updateModel(oldItem, delta)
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
     * Returns null for any name other than rows, and also when rows holds no value.
     */
    override fun getCollection(name: String, model: MarketPerformanceTopicsResponse.Group): ImmutableList<RowItem>? {
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    /**
     * Names other than rows are ignored without error.
     */
    override fun setCollection(model: MarketPerformanceTopicsResponse.Group, name: String, newCollection: PersistentList<RowItem>):  MarketPerformanceTopicsResponse.Group {
        val copy = model
        when (name) {
            "rows" -> {
                (copy.rows as MutableState<ImmutableList<*>>).value = newCollection
            }
        }
        return copy
    }
    /**
     * Any collection name other than rows throws IllegalStateException.
     */
    override fun createRow(collectionName: String, data: JsonElement): RowItem {
        return when (collectionName) {
            "rows" -> json.decodeFromJsonElement(deserializer = MarketPerformanceTopicsResponse.Group.Topic.serializer(), element = data)
            else -> {
                throw IllegalStateException("Unknown collection name $collectionName")
            }
        }
    }
}
