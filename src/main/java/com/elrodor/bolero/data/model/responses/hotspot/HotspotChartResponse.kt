/*
 * Models the decoded response for a hotspot price chart: security details, an optional market
 * status and the chart's price points. The points sit in a Compose State holding an immutable
 * list, with custom serializers for both wrappers.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.Serializable

/**
 * Every top-level field has a default, so missing keys decode as null and a missing rows key
 * decodes as an empty list.
 */
@Serializable
data class HotspotChartResponse(
    val securityName: String? = null,
    val currency: String? = null,
    val change: Double? = null,
    val changePct: Double? = null,
    val stockMarket: StockMarket? = null,
    @Serializable(StateSerializer::class)
    val rows: State<@Serializable(ImmutableListSerializer::class) ImmutableList<Value>> = mutableStateOf(persistentListOf())
) {

    /**
     * Decoding a point fails if datetime or price is missing, while rowId falls back to empty.
     */
    @Serializable
    data class Value(
        val rowId: String = "",
        val datetime: Long,
        val price: Double
    ) : RowItem {
        /**
         * Exposes rowId as the content that RowItem asks for.
         */
        override fun getContent(): String
            = rowId
    }

    /**
     * When stockMarket is present, status is required but nextAdjustedClose may be null.
     */
    @Serializable
    data class StockMarket(
        val status: Boolean,
        val nextAdjustedClose: Long?
    )
}
