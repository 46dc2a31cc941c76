/*
 * Models a market-performance response with two optional groups, commodities and interest rates,
 * each holding a list of topic rows. Fields are wrapped in Compose State, so Compose reads of them
 * are tracked. StateSerializer and ImmutableListSerializer convert those wrappers during
 * serialization.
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

/**
 * Either group may be missing from the input, in which case its State holds null.
 */
@Serializable
data class MarketPerformanceTopicsResponse(
    @Serializable(with = StateSerializer::class)
    val commodities: State<Group?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val interestRates: State<Group?> = mutableStateOf(null),
) {
    /**
     * When rows are absent, the group gets an empty immutable list.
     */
    @Serializable
    data class Group(
        @Serializable(with = StateSerializer::class)
        val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Topic>> =
            mutableStateOf(emptyList<Topic>().toImmutableList()),
    ) {
        /**
         * Only name has no default, so decoding a topic without it fails.
         */
        @Serializable
        data class Topic(
            val rowId: String = "",
            val name: String,
            @Serializable(with = StateSerializer::class)
            val value: State<Double?> = mutableStateOf(null),
            @Serializable(with = StateSerializer::class)
            val lastPrice: State<Double?> = mutableStateOf(null),
            @Serializable(with = StateSerializer::class)
            val dailyChangePct: State<Double?> = mutableStateOf(null),
        ) : RowItem {
            /**
             * The RowItem content is the rowId, not the name.
             */
            override fun getContent(): String {
                return rowId
            }
        }
    }
}
