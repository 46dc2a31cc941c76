/*
 * Applies a stream of delta messages to a model of type T. Subclasses supply parsing and
 * whole-model updates. Row-level actions work only when a subclass also overrides the collection
 * hooks, which otherwise throw. applyDelta threads the model through each delta entry in order and
 * rebuilds rows with persistent lists through getCollection and setCollection.
 */
package com.elrodor.bolero.data.network.request.streaming.streamable

import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.util.JsonUtilKt.readPosition
import com.elrodor.bolero.data.network.request.util.JsonUtilKt.readStringOrRows

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

abstract class StreamingUpdateHandler<T> {
    abstract fun updateModel(model: T, data: JsonObject): T

    abstract fun parseModel(json: JsonObject): T

    /**
     * Returning null makes move_row, delete_row and add_row skip the entry without changes.
     */
    open fun getCollection(collection: String, model: T): ImmutableList<RowItem>? {
        throw IllegalStateException("No collections in model")
    }

    open fun setCollection(model: T, collection: String, newCollection: PersistentList<RowItem>): T {
        throw IllegalStateException("No collections in model")
    }

    open fun createRow(collection: String, data: JsonElement): RowItem {
        throw IllegalStateException("No collections in model")
    }

    open fun updateRow(model: T, collection: String, rowId: String, data: JsonObject): T {
        throw IllegalStateException("No collections in model")
    }

    fun applyDelta(model: T, delta: JsonArray): T {
        // Entries apply in order, each on the model produced by the one before; an exception
        // inside one entry is printed and that entry is skipped, keeping earlier changes.
        var model = model
        for (element in delta) {
            // This cast runs outside the try, so a non-object entry ends applyDelta with a
            // ClassCastException.
            val data = element as JsonObject
            try {
                // Unknown actions fall through with no change.
                when (readStringOrRows(data, "action")) {
                    "update" -> model = updateModel(model, data["data"] as JsonObject)

                    "update_row" -> {
                        val rowId = readStringOrRows(data, "rowId")
                        val targetRowsKey = readStringOrRows(data, "collection")
                        model = updateRow(model, targetRowsKey, rowId, data["data"] as JsonObject)
                    }

                    "move_row" -> {
                        val rowId = readStringOrRows(data, "rowId")
                        val targetRowsKey = readStringOrRows(data, "collection")
                        val newPosition: Int = readPosition(data, 0)

                        // The first row whose content equals rowId is moved; a missing row or an
                        // unchanged position skips the entry.
                        val rows = getCollection(targetRowsKey, model) ?: continue
                        var oldPosition = -1
                        for ((index, row) in rows.withIndex()) {
                            if (row.content == rowId) {
                                oldPosition = index
                                break
                            }
                        }
                        if (oldPosition < 0) continue
                        if (oldPosition == newPosition) continue
                        // newPosition indexes the list after removal: moving a from 0 to 2 in [a,
                        // b, c] gives [b, c] and then [b, c, a]; a position past the end throws
                        // and the entry is skipped.
                        val persistentList = rows.toPersistentList()
                        val row = persistentList[oldPosition]
                        model = setCollection(
                            model,
                            targetRowsKey,
                            persistentList
                                .removeAt(oldPosition)
                                .add(newPosition, row)
                        )
                    }

                    "delete_row" -> {
                        val rowId = readStringOrRows(data, "rowId")
                        val targetRowsKey = readStringOrRows(data, "collection")
                        // Only the first row with matching content is removed; no match leaves the
                        // model unchanged.
                        val rows = getCollection(targetRowsKey, model) ?: continue
                        var oldPosition = -1
                        for ((index, row) in rows.withIndex()) {
                            if (row.content == rowId) {
                                oldPosition = index
                                break
                            }
                        }
                        if (oldPosition < 0) continue
                        model = setCollection(
                            model,
                            targetRowsKey,
                            rows.toPersistentList().removeAt(oldPosition)
                        )
                    }

                    "add_row" -> {
                        val targetRowsKey = readStringOrRows(data, "collection")
                        val newPosition: Int = readPosition(data, -1)

                        // The row is created before the collection is looked up, and a missing
                        // data key throws NoSuchElementException, which is caught below.
                        val newRow = createRow(targetRowsKey, data.getValue("data"))

                        val rows = getCollection(targetRowsKey, model) ?: continue
                        val persistentList = rows.toPersistentList()
                        // A negative position appends: with [a, b], position 1 gives [a, new, b]
                        // and -1 gives [a, b, new].
                        val result = if (newPosition >= 0) persistentList.add(newPosition, newRow) else persistentList.add(newRow)
                        model = setCollection(
                            model,
                            targetRowsKey,
                            result
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return model
    }

    fun replaceRow(model: T, index: Int, newItem: RowItem): T {
        // Always targets the collection named rows; an index outside it throws, and nothing here
        // catches it.
        val rows = getCollection("rows", model) ?: return model
        val persistentList = rows.toPersistentList()
        val result = persistentList.set(index, newItem)
        return setCollection(model, "rows", result)
    }
}
