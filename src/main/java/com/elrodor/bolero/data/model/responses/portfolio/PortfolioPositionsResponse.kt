/*
 * Models a portfolio-positions response as a list of rows whose changing figures sit in Compose
 * State holders, so composables that read them recompose when a value changes. The file-level
 * UseSerializers makes kotlinx.serialization encode the State and ImmutableList fields through
 * StateSerializer and ImmutableListSerializer. Each Row implements RowItem and reports its rowId
 * as its content.
 */
@file:UseSerializers(StateSerializer::class, ImmutableListSerializer::class)

package com.elrodor.bolero.data.model.responses.portfolio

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
 * When rows is missing from the input, it defaults to a state holding an empty immutable list
 * rather than null.
 */
@Serializable
data class PortfolioPositionsResponse(
    @JvmField
    val rows: State<ImmutableList<Row>> = mutableStateOf(listOf<Row>().toImmutableList())
) {
    /**
     * Identity and descriptive fields are fixed at construction. The numeric figures are State
     * with 0.0 defaults, so a missing number reads as zero. Only offline and unitsCollateral
     * default to null.
     */
    @Serializable
    data class Row(
        val rowId: String,
        val iwNotation: String,
        val underlyingIwNotation: String? = null,
        val name: String?,
        val logo: String?,
        val positionId: String?,
        val symbol: String?,
        val securityType: String?,
        val currency: String,
        val offline: State<Boolean?> = mutableStateOf(null),
        val value: State<Double> = mutableStateOf(0.0),
        val unitsCollateral: State<Double?> = mutableStateOf(null),
        val actualUnitPrice: State<Double> = mutableStateOf(0.0),
        val purchaseUnitPrice: State<Double> = mutableStateOf(0.0),
        @JvmField val quantity: State<Double> = mutableStateOf(0.0),
        val returnValue: State<Double> = mutableStateOf(0.0),
        val dailyChangeValue: State<Double> = mutableStateOf(0.0),
        val returnPct: State<Double> = mutableStateOf(0.0),
        val sharePct: State<Double> = mutableStateOf(0.0),
        val dailyChangePct: State<Double> = mutableStateOf(0.0)
    ) : RowItem {
        /**
         * Content is the rowId alone, so two rows that share a rowId give the same content
         * whatever their other values.
         */
        override fun getContent(): String
            = rowId
    }
}
