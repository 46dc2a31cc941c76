/*
 * Applies streaming updates to an AccountsResponse, whose only recognised collection is "rows".
 * setCollection and updateModel write new lists into the existing State through MutableState casts
 * and return the same model, so observers of that State see the change. Row deltas are located by
 * rowId and handed to a row-level handler. An unknown collection name makes createRow throw, while
 * the other overrides ignore it.
 */
package com.elrodor.bolero.data.model.responses.accounts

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

class StreamableAccountsResponseUpdateHandler(private val json: Json) : StreamingUpdateHandler<AccountsResponse>() {

    /**
     * Applies field deltas to a single Row; it is used by updateRow below.
     */
    private val rowHandler = StreamableRowUpdateHandler(json)

    override fun createRow(
        collectionName: String,
        data: JsonElement
    ): RowItem {
        // Throws IllegalStateException for any collection other than "rows".
        return when (collectionName) {
            "rows" -> json.decodeFromJsonElement(AccountsResponse.Row.serializer(), data)
            else -> error("Unknown collection name $collectionName")
        }
    }

    override fun parseModel(jsonObject: JsonObject): AccountsResponse {
        return json.decodeFromJsonElement(jsonObject)
    }

    override fun getCollection(
        collectionName: String,
        model: AccountsResponse
    ): ImmutableList<RowItem>? {
        return when (collectionName) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    override fun setCollection(
        model: AccountsResponse,
        collectionName: String,
        newCollection: PersistentList<RowItem>
    ): AccountsResponse {
        when (collectionName) {
            "rows" -> (model.rows as MutableState<ImmutableList<*>>).value = newCollection
        }
        return model
    }

    override fun updateRow(
        model: AccountsResponse,
        collectionName: String,
        rowId: String,
        rowUpdateData: JsonObject,
    ): AccountsResponse {
        return when (collectionName) {
            "rows" -> {
                model.rows.value?.let { rows ->
                    val index = rows.indexOfFirst { it.rowId == rowId }
                    if (index != -1) {
                        val updatedRow = rowHandler.updateModel(rows[index], rowUpdateData) as AccountsResponse.Row
                        // Only replace the row when the row handler produced a new instance
                        if (updatedRow !== rows[index]) {
                            // This return exits updateRow directly, skipping the unchanged-model
                            // fallback below.
                            return replaceRow(model, index, updatedRow) as AccountsResponse
                        }
                    }
                    model
                } ?: model
            }

            else -> model
        }
    }

    override fun updateModel(model: AccountsResponse, delta: JsonObject): AccountsResponse {
        // Only the "rows" key is applied, and its value replaces the whole list rather than
        // merging into it. For example, a delta whose rows array holds two rows leaves exactly
        // those two, even if five were present before. Other keys are skipped.
        return delta.entries.fold(model) { acc, entry ->
            when (entry.key) {
                "rows" -> {
                    (model.rows as MutableState<ImmutableList<AccountsResponse.Row>>).value = json.decodeFromJsonElement(
                        ImmutableListSerializer(AccountsResponse.Row.serializer()),
                        entry.value
                    )
                    model
                }

                else -> model
            }
        }
    }
}
