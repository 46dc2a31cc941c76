/*
 * Saves the chosen sort settings for the portfolio and the watchlist in two separate DataStore
 * files and exposes each as a flow. Every save replaces the stored list with a one-element list,
 * so each file holds no entry before the first save and exactly one after it. Both files use the
 * same JSON list serializer.
 */
package com.elrodor.bolero.data.storage

import android.content.Context
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.elrodor.bolero.data.model.local.sort.SortConfig
import com.elrodor.bolero.util.SerializerUtil
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.builtins.ListSerializer

class SortStorage(private val context: Context) {

    val portfolioSortFlow = context.portfolioSortStorage.data
    val watchlistSortFlow = context.watchlistSortStorage.data

    /**
     * Replaces the stored list instead of adding to it, so the previous portfolio sort is
     * discarded.
     */
    suspend fun addPortfolioSort(sort: SortConfig) {
        context.portfolioSortStorage.updateData {
            listOf(sort)
        }
    }

    /**
     * Works the same way as addPortfolioSort but writes only the watchlist file.
     */
    suspend fun addWatchlistSort(sort: SortConfig) {
        context.watchlistSortStorage.updateData {
            listOf(sort)
        }
    }

    /**
     * Encodes a list as one JSON array. The empty default is what the flows emit before any save.
     */
    class SortSerializer : Serializer<List<SortConfig>> {
        override val defaultValue: List<SortConfig> = emptyList()

        private val serializer = ListSerializer(SortConfig.serializer())

        override suspend fun writeTo(t: List<SortConfig>, output: OutputStream) {
            output.bufferedWriter().use {
                it.write(SerializerUtil.json.encodeToString(serializer, t))
            }
        }

        override suspend fun readFrom(input: InputStream): List<SortConfig> {
            return SerializerUtil.json.decodeFromString(serializer, input.bufferedReader().readText())
        }
    }

    companion object {
        /**
         * Separate file names keep the portfolio and watchlist settings independent. Because the
         * delegates live in the companion object, each file gets one DataStore shared by all
         * instances.
         */
        private val Context.portfolioSortStorage by dataStore(
            fileName = "portfolio-sort",
            serializer = SortSerializer(),
        )
        private val Context.watchlistSortStorage by dataStore(
            fileName = "watchlist-sort",
            serializer = SortSerializer(),
        )
    }
}
