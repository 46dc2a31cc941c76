/*
 * Models a deserializable list of constituent rows, with the list and each numeric field held in
 * Compose State, converted through StateSerializer and ImmutableListSerializer; each Constituent
 * acts as a RowItem keyed by its rowId.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * When rows is absent the default applies: a state holding null rather than an empty list.
 */
@Serializable
data class HotspotConstituentsResponse(
    val rows: @Serializable(with = StateSerializer::class) State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Constituent>?> = mutableStateOf(null),
) {
    /**
     * Absent numeric fields default to states holding 0.0.
     */
    @Serializable
    data class Constituent(
        val rowId: String,
        @JvmField val iwNotation: String,
        val securityName: String,
        val logo: String?,
        val marketCap: @Serializable(with = StateSerializer::class) State<Double> = mutableStateOf(0.0),
        val marketCapCurrency: String?,
        val lastPrice: @Serializable(with = StateSerializer::class) State<Double> = mutableStateOf(0.0),
        val currency: String?,
        val dailyChangePct: @Serializable(with = StateSerializer::class) State<Double> = mutableStateOf(0.0),
        val volume: @Serializable(with = StateSerializer::class) State<Double> = mutableStateOf(0.0)
    ) : RowItem {
        /**
         * rowId is the content a RowItem reports.
         */
        override fun getContent(): String = rowId
    }
}
