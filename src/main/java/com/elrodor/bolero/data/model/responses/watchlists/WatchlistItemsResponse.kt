/*
 * Models a watchlist response for kotlinx.serialization: a list of rows plus a total count, with
 * sort field, sort order and template name strings. The row list, the total and each row's numeric
 * values are held in Compose State, so composables that read them are tracked by the snapshot
 * system, and StateSerializer encodes them. Each Row is exposed to list code through RowItem.
 */
package com.elrodor.bolero.data.model.responses.watchlists

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * The three strings have no default, so decoding fails when any of them is missing. Rows and total
 * fall back to a State holding null. Each constructor call evaluates mutableStateOf again, so no
 * two responses share a State instance.
 */
@Serializable
data class WatchlistItemsResponse(
    @Serializable(with = StateSerializer::class)
    val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Row>?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val total: State<Int?> = mutableStateOf(null),
    val sortField: String,
    val sortOrder: String,
    val templateName: String
) {

    /**
     * Only rowId and iwNotation are required when decoding. Every other field defaults to null,
     * either directly or as a fresh State holding null, so a row with just those two keys still
     * decodes. Absent numbers such as startDate or volume stay null rather than zero.
     */
    @Serializable
    data class Row(
        val rowId: String,
        val alerts: Boolean? = null,
        val allowAlerts: Boolean? = null,
        @Serializable(with = StateSerializer::class)
        val ask: State<Double?> = mutableStateOf(null),
        @Serializable(with = StateSerializer::class)
        val bid: State<Double?> = mutableStateOf(null),
        val comment: String? = null,
        val logo: String? = null,
        val currency: String? = null,
        @Serializable(with = StateSerializer::class)
        val dailyChange: State<Double?> = mutableStateOf(null),
        @Serializable(with = StateSerializer::class)
        val dailyChangePct: State<Double?> = mutableStateOf(null),
        val iwNotation: String,
        @Serializable(with = StateSerializer::class)
        val lastPrice: State<Double?> = mutableStateOf(null),
        val market: String? = null,
        val offline: Boolean? = null,
        @Serializable(with = StateSerializer::class)
        val pricePotential: State<Double?> = mutableStateOf(null),
        @Serializable(with = StateSerializer::class)
        val profit: State<Double?> = mutableStateOf(null),
        @Serializable(with = StateSerializer::class)
        val profitPct: State<Double?> = mutableStateOf(null),
        val securityName: String? = null,
        val securityType: String? = null,
        @Serializable(with = StateSerializer::class)
        val startDate: State<Long?> = mutableStateOf(null),
        @Serializable(with = StateSerializer::class)
        val startPrice: State<Double?> = mutableStateOf(null),
        val symbol: String? = null,
        @Serializable(with = StateSerializer::class)
        val targetPrice: State<Double?> = mutableStateOf(null),
        val underlyingIwNotation: String? = null,
        @Serializable(with = StateSerializer::class)
        val volume: State<Double?> = mutableStateOf(null)
    ) : RowItem {

        // Computed from rowId so that it is not serialized as a field of its own.
        override fun getContent(): String
            = rowId
    }
}
