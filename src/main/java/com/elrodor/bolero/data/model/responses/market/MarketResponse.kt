/*
 * Models market data as four optional sections, each with a total and a list of rows. Row price
 * and percentage fields, and each section's row list, are held in Compose State objects and
 * serialized through StateSerializer, so composables reading them can observe changes.
 */
package com.elrodor.bolero.data.model.responses.market

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

@Serializable
data class MarketResponse(
    val iwNotation: String? = null,
    val winners: Section? = null,
    val losers: Section? = null,
    val topPerformers: Section? = null,
    val worstPerformers: Section? = null,
) {

    /**
     * Default values are evaluated per construction, so each Row gets its own zero-valued state
     * holders rather than sharing one.
     */
    @Serializable
    data class Row(
        val rowId: String = "",
        val iwNotation: String? = null,
        val name: String,
        val logo: String? = null,
        val currency: String,
        @Serializable(with = StateSerializer::class)
        val dailyChangePct: State<Double> = mutableStateOf(0.0),
        @Serializable(with = StateSerializer::class)
        val performanceYTDPct: State<Double> = mutableStateOf(0.0),
        @Serializable(with = StateSerializer::class)
        val lastPrice: State<Double> = mutableStateOf(0.0)
    ) : RowItem {
        /**
         * Rows built without a rowId all return the same default content.
         */
        override fun getContent(): String = rowId
    }

    /**
     * Total is stored independently of rows, so nothing here keeps it equal to the list's size.
     */
    @Serializable
    data class Section(
        val total: Long,
        @Serializable(with = StateSerializer::class)
        val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Row>> =
            mutableStateOf(emptyList<Row>().toImmutableList())
    )
}
