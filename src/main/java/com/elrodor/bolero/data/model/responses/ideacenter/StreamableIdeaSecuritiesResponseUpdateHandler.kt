/*
 * Keeps an IdeaSecuritiesResponse in step with streamed JSON. parseModel decodes the first full
 * snapshot, and updateModel writes top-level delta keys into the model's state holders in place.
 * The collection methods expose the single 'rows' collection by name so it can be read, built,
 * replaced and patched. Row deltas go through a StreamableSecurityRowUpdateHandler that shares the
 * same Json, and a row is swapped in only when that handler returns a new object.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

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

class StreamableIdeaSecuritiesResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<IdeaSecuritiesResponse>() {

    /**
     * This handler returns its input unchanged when a delta holds no known key, which is what lets
     * updateRow skip the replacement by an identity check.
     */
    private val securityRowHandler = StreamableSecurityRowUpdateHandler(json)

    override fun parseModel(jsonObject: JsonObject): IdeaSecuritiesResponse {
        return json.decodeFromJsonElement(IdeaSecuritiesResponse.serializer(), jsonObject)
    }

    /**
     * Returns the same model it was given. Each known key replaces the whole value of its state
     * holder, so 'rows' swaps in the full list, and unknown keys are ignored. If a later key fails
     * to decode, the keys before it stay written. The casts need these properties to be
     * MutableState at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(model: IdeaSecuritiesResponse, delta: JsonObject): IdeaSecuritiesResponse {
        model as IdeaSecuritiesResponse
        for (entry in delta.entries) {
            val key = entry.key
            val newValue = entry.value
            when (key) {
                "title" -> (model.title as MutableState<String>).value =
                    json.decodeFromJsonElement(String.serializer(), newValue)
                "date" -> (model.date as MutableState<Long>).value =
                    json.decodeFromJsonElement(Long.serializer(), newValue)
                "description" -> (model.description as MutableState<String>).value =
                    json.decodeFromJsonElement(String.serializer(), newValue)
                "rows" -> {
                    (model.rows as MutableState<ImmutableList<IdeaSecuritiesResponse.SecurityRow>>).value =
                        json.decodeFromJsonElement(
                            ImmutableListSerializer(IdeaSecuritiesResponse.SecurityRow.serializer()),
                            newValue
                        )
                }
            }
        }
        return model
    }

    override fun getCollection(collectionName: String, model: IdeaSecuritiesResponse): ImmutableList<RowItem>? {
        return when (collectionName) {
            "rows" -> (model as IdeaSecuritiesResponse).rows.value
            else -> null
        }
    }

    /**
     * Unknown names throw through error(), while getCollection and setCollection accept them.
     */
    override fun createRow(collectionName: String, data: JsonElement): RowItem {
        return when (collectionName) {
            "rows" -> json.decodeFromJsonElement(IdeaSecuritiesResponse.SecurityRow.serializer(), data)
            else -> error("Unknown collection name ${collectionName}")
        }
    }

    /**
     * Returns the same model. The star-projected cast accepts any PersistentList<RowItem> without
     * checking that its items are SecurityRow.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setCollection(model: IdeaSecuritiesResponse, collectionName: String, newCollection: PersistentList<RowItem>): IdeaSecuritiesResponse {
        model as IdeaSecuritiesResponse
        return when (collectionName) {
            "rows" -> {
                (model.rows as MutableState<ImmutableList<*>>).value = newCollection
                model
            }

            else -> model
        }
    }

    /**
     * Example: a delta {"lastPrice": 12.5} for the row at index 2 gives a new SecurityRow, which
     * is passed to replaceRow with index 2. A null rows value, no matching rowId, or a delta with
     * no known key returns the model as is.
     */
    override fun updateRow(model: IdeaSecuritiesResponse, collection: String, rowId: String, delta: JsonObject): IdeaSecuritiesResponse {
        model as IdeaSecuritiesResponse
        when (collection) {
            "rows" -> {
                val rows = model.rows.value ?: return model
                val index = rows.indexOfFirst { it.rowId == rowId }
                if (index != -1) {
                    val updatedRow = securityRowHandler.updateModel(rows.get(index), delta) as IdeaSecuritiesResponse.SecurityRow
                    // Only replace the row when the handler produced a new instance
                    if (updatedRow !== rows.get(index)) {
                        return replaceRow(model, index, updatedRow)
                    }
                }
            }
        }
        return model
    }
}
