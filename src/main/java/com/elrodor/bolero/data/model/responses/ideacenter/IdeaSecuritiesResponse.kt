/*
 * Holds an idea-center response whose title, date, description and rows are each wrapped in
 * Compose State and serialized through StateSerializer. The rows are SecurityRow entries kept in
 * an ImmutableList, serialized with ImmutableListSerializer. Each row exposes its rowId as content
 * through RowItem.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

/**
 * Every property has a default (a null state or an empty list), so kotlinx.serialization may leave
 * any of them out of a payload.
 */
@Serializable
data class IdeaSecuritiesResponse(
    val title: @Serializable(with = StateSerializer::class) State<String?> = mutableStateOf(null),
    val date: @Serializable(with = StateSerializer::class) State<Long?> = mutableStateOf(null),
    val description: @Serializable(with = StateSerializer::class) State<String?> = mutableStateOf(null),
    val rows: @Serializable(with = StateSerializer::class) State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<SecurityRow>> =
        mutableStateOf(emptyList<SecurityRow>().toImmutableList())
) {
    @Serializable
    data class SecurityRow(
        val rowId: String,
        @JvmField val iwNotation: String?,
        val securityName: String,
        val securityType: String?,
        val logo: String?,
        val marketName: String?,
        @JvmField val currency: String?,
        val startDate: Long?,
        val startPrice: Double?,
        @JvmField val lastPrice: Double?,
        val profit: Double?,
        val profitPct: Double?,
        val shortTerm: String?,
        @JvmField val dailyChangePct: Double?,
        val targetPrice: Double?,
        val pricePotential: Double?,
    ) : RowItem {
        /**
         * Content is just rowId, so two rows with equal rowId give equal content even when their
         * prices differ.
         */
        override fun getContent(): String
            = rowId
    }
}
