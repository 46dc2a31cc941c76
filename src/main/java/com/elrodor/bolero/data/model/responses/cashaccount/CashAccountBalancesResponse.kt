/*
 * Holds a cash account's balance rows and total in serializable data whose values sit in Compose
 * State holders. StateSerializer converts each State field and ImmutableListSerializer converts
 * the row list. Fields missing from the input keep their defaults, so rows starts as a State
 * holding null and totalAmount starts at 0.0.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * Only defaultClientCurrency has no default, so decoding needs it present, while every other field
 * may be left out.
 */
@Serializable
data class CashAccountBalancesResponse(
    val rows: @Serializable(with = StateSerializer::class) State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Balance>?> = mutableStateOf(null),
    @JvmField
    val defaultClientCurrency: String,
    val totalAmount: @Serializable(with = StateSerializer::class) State<Double> = mutableStateOf(0.0),
) {
    /**
     * One currency line: balance and value default to 0.0, and the other amounts stay null when
     * absent.
     */
    @Serializable
    data class Balance(
        val rowId: String,
        val currency: String,
        val currencyName: String? = null,
        @JvmField val balance: @Serializable(with = StateSerializer::class) State<Double> = mutableStateOf(0.0),
        val amountsToBeSettled: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
        val value: @Serializable(with = StateSerializer::class) State<Double> = mutableStateOf(0.0),
        val valueInDefaultClientCurrency: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
        val collateralAmount: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
        val termAmount: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
        val termCollateralAmount: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
        val blockedAmount: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
        val fxAmount: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
        val plusAmount: @Serializable(with = StateSerializer::class) State<Double?> = mutableStateOf(null),
    ) : RowItem {
        /**
         * The row's content is its rowId, so rows sharing a rowId report identical content.
         */
        override fun getContent() = rowId
    }
}
