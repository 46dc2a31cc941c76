/*
 * Holds a market index list as a serializable response whose rows and per-row numbers are wrapped
 * in Compose State, so UI readers can observe changes. Serializers named in the annotations handle
 * the State and ImmutableList wrappers.
 */
package com.elrodor.bolero.data.model.responses.market

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

/**
 * The rows default to an empty immutable list. With structural equality, writing a list equal by
 * == to the current one counts as no change.
 */
@Serializable
data class MarketIndexesResponse(
    @Serializable(with = StateSerializer::class)
    val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Entry>> =
        mutableStateOf(emptyList<Entry>().toImmutableList(), structuralEqualityPolicy()),
) {
    /**
     * Only the three numeric fields are State-wrapped and default to 0.0. The identifying strings
     * other than rowId must be supplied.
     */
    @Serializable
    data class Entry(
        val rowId: String = "",
        @JvmField val iwNotation: String,
        val securityName: String,
        val symbol: String,
        val indexRic: String,
        @Serializable(with = StateSerializer::class)
        val lastPrice: State<Double> = mutableStateOf(0.0, structuralEqualityPolicy()),
        @Serializable(with = StateSerializer::class)
        val marketCap: State<Double> = mutableStateOf(0.0, structuralEqualityPolicy()),
        @Serializable(with = StateSerializer::class)
        val dailyChangePct: State<Double> = mutableStateOf(0.0, structuralEqualityPolicy()),
    ) : RowItem {
        /**
         * The RowItem content is rowId alone, so two entries with the same rowId give the same
         * content.
         */
        override fun getContent(): String = rowId
    }
}
