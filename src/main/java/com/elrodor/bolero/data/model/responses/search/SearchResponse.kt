/*
 * Serializable search result made of a list of rows. Each row describes one instrument by
 * notation, name and optional market and symbol fields, and the streaming handlers decode and
 * rebuild these values.
 */
package com.elrodor.bolero.data.model.responses.search

import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(
    @Serializable(with = ImmutableListSerializer::class)
    val rows: ImmutableList<Row> = persistentListOf(),
) {
    @Serializable
    data class Row(
        val iwNotation: String,
        val marketCode: String?,
        val marketName: String?,
        val name: String,
        val offline: Boolean = false,
        var securityType: String?,
        val symbol: String?,
    )
}
