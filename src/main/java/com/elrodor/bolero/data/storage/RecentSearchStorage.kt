/*
 * Keeps a short, newest-first list of search result rows in a DataStore file as JSON and exposes
 * it as a flow. addRecent and clear change it only through updateData, which DataStore runs one at
 * a time on the latest stored list.
 */
package com.elrodor.bolero.data.storage

import android.content.Context
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.util.SerializerUtil
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer

class RecentSearchStorage(private val context: Context) {

    /**
     * Emits an empty list until something has been saved, because that is the serializer's default
     * value.
     */
    val recentSearches = context.recentSearchStorage.data

    suspend fun addRecent(row: SearchResponse.Row) {
        context.recentSearchStorage.updateData { current ->
            val list = current.toMutableList()
            // Inserting at the front before distinctBy keeps a repeated row at its new position.
            // For example, adding B to [A, B] gives [B, A, B], which becomes [B, A].
            list.add(0, row)
            // Newest first, without duplicates, at most ten entries
            list.distinctBy { it.iwNotation }.take(10)
        }
    }

    suspend fun clear() {
        context.recentSearchStorage.updateData {
            emptyList()
        }
    }

    /**
     * Writes and reads the whole list as a single JSON array.
     */
    class SearchRowSerializer : Serializer<List<SearchResponse.Row>> {
        override val defaultValue: List<SearchResponse.Row> = emptyList()

        private val serializer = ListSerializer(SearchResponse.Row.serializer())

        override suspend fun writeTo(t: List<SearchResponse.Row>, output: OutputStream) {
            output.bufferedWriter().use {
                it.write(SerializerUtil.json.encodeToString(serializer, t))
            }
        }

        override suspend fun readFrom(input: InputStream): List<SearchResponse.Row> {
            return SerializerUtil.json.decodeFromString(serializer, input.bufferedReader().readText())
        }
    }

    companion object {
        /**
         * The delegate sits in the companion object, so every instance shares one DataStore for
         * the file "search".
         */
        private val Context.recentSearchStorage by dataStore(
            fileName = "search",
            serializer = SearchRowSerializer(),
        )
    }
}
