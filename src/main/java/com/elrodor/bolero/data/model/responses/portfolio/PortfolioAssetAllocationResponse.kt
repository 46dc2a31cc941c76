/*
 * Holds a portfolio's asset allocation as kotlinx-serializable data: totals, currency and a list
 * of allocation rows. The rows list is an immutable list inside Compose State, and each row's
 * value is also held in State, both written through StateSerializer.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

/**
 * When rows is absent, it defaults to a fresh State holding an empty immutable list, so each
 * instance gets its own holder.
 */
@Serializable
data class PortfolioAssetAllocationResponse(
    val total: Long?,
    val totalValue: Float?,
    val currency: String,
    @Serializable(with = StateSerializer::class)
    val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Allocation>> = mutableStateOf(
        emptyList<Allocation>().toImmutableList(),
    ),
) {
    @Serializable
    data class Allocation(
        val rowId: String,
        val type: String,
        @Serializable(with = StateSerializer::class)
        val actualValue: State<Double> = mutableStateOf(0.0),
        val currency: String? = null,
    ) : RowItem {
        /**
         * Returns only rowId, so two rows with the same rowId give the same content even if their
         * type or value differ.
         */
        override fun getContent(): String {
            return rowId
        }
    }
}
