/*
 * Models a market depth snapshot as a list of rows. Each row holds bid and ask order counts, sizes
 * and prices inside Compose State, so UI code reading them recomposes when a held value changes.
 * Both the row list and each row value are serialized through the custom StateSerializer, and the
 * list also through ImmutableListSerializer.
 */
package com.elrodor.bolero.data.model.responses.orders

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

/**
 * rows defaults to a state holding an empty immutable list, so a response built or decoded without
 * rows reads as zero rows, not null.
 */
@Serializable
data class MarketDepthResponse(
    @Serializable(with = StateSerializer::class)
    val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Row>> = mutableStateOf(emptyList<Row>().toImmutableList()),
) {

    /**
     * One depth level. When a value is absent, order counts default to 0 and sizes and prices to
     * 0.0, while currency may be null.
     */
    @Serializable
    data class Row(
        val rowId: String,
        val currency: String?,
        @Serializable(with = StateSerializer::class)
        val bidOrders: State<Int> = mutableStateOf(0),
        @Serializable(with = StateSerializer::class)
        val bidSize: State<Double> = mutableStateOf(0.0),
        @Serializable(with = StateSerializer::class)
        val bid: State<Double> = mutableStateOf(0.0),
        @Serializable(with = StateSerializer::class)
        val askOrders: State<Int> = mutableStateOf(0),
        @Serializable(with = StateSerializer::class)
        val askSize: State<Double> = mutableStateOf(0.0),
        @Serializable(with = StateSerializer::class)
        val ask: State<Double> = mutableStateOf(0.0),
    ) : RowItem {

        /**
         * The row's content for RowItem is its rowId alone, so two rows with equal rowId give
         * equal content whatever their prices.
         */
        override fun getContent(): String
            = rowId

    }

}
