/*
 * Models an options table as serializable data: fixed header fields, lists of markets and expiry
 * dates, and rows of option quotes. Values that can change after creation are wrapped in Compose
 * State, so readers of those properties in composition see later updates. The file-level
 * UseSerializers routes every State and ImmutableList property through StateSerializer and
 * ImmutableListSerializer. Each row implements RowItem and reports its rowId as its content.
 */
@file:UseSerializers(StateSerializer::class, ImmutableListSerializer::class)

package com.elrodor.bolero.data.model.responses.hotspot.options

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * showStrike, selectedMarket, selectedExpiryDate and daysLeft have no defaults, so every
 * construction must supply them. The others fall back to an empty string, null, 0.0 or empty
 * lists. markets and expiryDates are plain immutable lists exposed as JVM fields, so they stay
 * fixed per instance. rows is held in a State, so the whole list can be replaced as one value.
 */
@Serializable
data class HotspotOptionsResponse(
    val iwNotation: String = "",
    val currency: String? = null,
    val showStrike: Boolean,
    val selectedMarket: String,
    val selectedExpiryDate: Long,
    val daysLeft: Long?,
    val lastPrice: State<Double> = mutableStateOf(0.0),
    val total: State<Long?> = mutableStateOf(null),
    @JvmField val markets: ImmutableList<String> = emptyList<String>().toImmutableList(),
    @JvmField val expiryDates: ImmutableList<Long> = emptyList<Long>().toImmutableList(),
    val rows: State<ImmutableList<OptionRow>> = mutableStateOf(emptyList<OptionRow>().toImmutableList()),
) {
    /**
     * The identity fields up to underlyingDescription are plain values fixed at construction.
     * Every later quote field is a State starting at 0.0 when non-null or at null when nullable,
     * so a new row reads zeros or nulls until values are set.
     */
    @Serializable
    data class OptionRow(
        val rowId: String,
        val iwNotation: String,
        val currency: String,
        val symbol: String,
        val callPut: String,
        val strike: Float,
        val underlyingDescription: String?,
        val offline: State<Boolean?> = mutableStateOf(null),

        val value: State<Double> = mutableStateOf(0.0),
        val unitsCollateral: State<Double?> = mutableStateOf(null),
        val actualUnitPrice: State<Double> = mutableStateOf(0.0),
        val purchaseUnitPrice: State<Double> = mutableStateOf(0.0),
        val quantity: State<Double> = mutableStateOf(0.0),

        val returnValue: State<Double> = mutableStateOf(0.0),
        val dailyChangeValue: State<Double> = mutableStateOf(0.0),

        val returnPct: State<Double> = mutableStateOf(0.0),
        val sharePct: State<Double> = mutableStateOf(0.0),
        val dailyChangePct: State<Double> = mutableStateOf(0.0),
        val description: State<String?> = mutableStateOf(null),
        val exchangeDescription: State<String?> = mutableStateOf(null),
        val open: State<Double?> = mutableStateOf(null),
        val lastPrice: State<Double> = mutableStateOf(0.0),
        val dateLastPrice: State<Long?> = mutableStateOf(null),
        val dailyChange: State<Double?> = mutableStateOf(null),
        val expiryDate: State<Double?> = mutableStateOf(null),
        val roundLotSize: State<Double?> = mutableStateOf(null),
        val exerciseStyle: State<String?> = mutableStateOf(null),
        val bid: State<Double?> = mutableStateOf(null),
        val ask: State<Double?> = mutableStateOf(null),
        val bidSize: State<Double?> = mutableStateOf(null),
        val askSize: State<Double?> = mutableStateOf(null),
        val volume: State<Double> = mutableStateOf(0.0),
        val low: State<Double?> = mutableStateOf(null),
        val high: State<Double?> = mutableStateOf(null),
        val close: State<Double?> = mutableStateOf(null),
        val impliedVolatility: State<Double?> = mutableStateOf(null),
        val openInterest: State<Double?> = mutableStateOf(null),
    ) : RowItem {
        // Two rows with the same rowId return identical content.
        override fun getContent(): String = rowId
    }
}
