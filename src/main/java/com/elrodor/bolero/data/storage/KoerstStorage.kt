/*
 * Keeps, for each device user id, a team name and a list of search result rows in one DataStore
 * file, saved as a JSON map from user id to KoerstStorageModel. Every read and write picks the
 * entry keyed by deviceUserId, so that property must be set before these methods run or their
 * flows are collected. Each write goes through updateData, which copies the map, replaces only the
 * current user's entry and returns the new map, so other users' entries are kept. The nested
 * serializer turns the whole map into JSON text and back.
 */
package com.elrodor.bolero.data.storage

import android.content.Context
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.elrodor.bolero.data.model.local.koerst.KoerstStorageModel
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.util.SerializerUtil
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class KoerstStorage(private val context: Context) {

    lateinit var deviceUserId: String

    /**
     * The delegate lives in the companion object so that every instance shares one DataStore for
     * the "koerst" file.
     */
    private val Context.koerstStorage by koerstStorageDelegate

    fun observeRows() =
        context.koerstStorage.data.map {
            it[deviceUserId]?.runners
                .orEmpty()
        }

    fun observeTeamName() =
        context.koerstStorage.data.map {
            it[deviceUserId]?.name
                .orEmpty()
        }

    suspend fun add(row: SearchResponse.Row) {
        context.koerstStorage.updateData {
            val mutableMap = it.toMutableMap()
            // The new row goes first, and distinctBy keeps the first row for each iwNotation, so
            // an older row with the same iwNotation is dropped: [A1, B] plus A2 gives [A2, B].
            val newData = (listOf(row) + mutableMap[deviceUserId]?.runners.orEmpty()).distinctBy { it.iwNotation }
            // A user with no entry gets a fresh model whose other fields take their defaults.
            mutableMap[deviceUserId] = mutableMap[deviceUserId]?.copy(
                runners = newData
            ) ?: KoerstStorageModel(runners = newData)
            return@updateData mutableMap
        }
    }

    suspend fun remove(row: SearchResponse.Row) {
        context.koerstStorage.updateData {
            val mutableMap = it.toMutableMap()
            val newData = mutableMap[deviceUserId]?.runners.orEmpty().toMutableList().apply {
                // Removal goes by equality, so a row that only shares its iwNotation stays.
                remove(row)
            }.distinctBy { it.iwNotation }
            mutableMap[deviceUserId] = mutableMap[deviceUserId]?.copy(
                runners = newData
            ) ?: KoerstStorageModel(runners = newData)
            return@updateData mutableMap
        }
    }

    suspend fun clear() {
        context.koerstStorage.updateData {
            val mutableMap = it.toMutableMap()
            // Resets this user's entry to defaults instead of removing the key.
            mutableMap[deviceUserId] = KoerstStorageModel()
            return@updateData mutableMap
        }
    }


    suspend fun updateTeamName(value: String) {
        context.koerstStorage.updateData {
            val mutableMap = it.toMutableMap()
            mutableMap[deviceUserId] = mutableMap[deviceUserId]?.copy(
                name = value
            ) ?: KoerstStorageModel(name = value)
            return@updateData mutableMap
        }
    }

    companion object {
        private val koerstStorageDelegate =
            dataStore("koerst", KoerstSerializer())
    }

    class KoerstSerializer : Serializer<Map<String, KoerstStorageModel>> {

        private val emptyMap = emptyMap<String, KoerstStorageModel>()
        private val mapSerializer = MapSerializer(String.serializer(), KoerstStorageModel.serializer())

        override val defaultValue: Map<String, KoerstStorageModel>
            get() = emptyMap

        override suspend fun readFrom(input: InputStream): Map<String, KoerstStorageModel> {
            val string = input.bufferedReader().readText()
            return SerializerUtil.json.decodeFromString(mapSerializer, string)
        }

        override suspend fun writeTo(t: Map<String, KoerstStorageModel>, output: OutputStream) {
            // Closing the writer through use flushes its buffered text to the stream.
            output.bufferedWriter().use {
                it.write(SerializerUtil.json.encodeToString(mapSerializer, t))
            }
        }

    }
}
