/*
 * Describes a cash-account transfer balance response whose values sit in Compose State holders so
 * that observers can read them while still being serializable, each holder going through
 * StateSerializer and the row list through ImmutableListSerializer. Nested TransferBalance rows
 * carry per-currency amounts and expose rowId through RowItem.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * Every field except defaultClientCurrency has a default, so it may be missing from the input;
 * rows then stays null rather than an empty list. With structuralEqualityPolicy, writing a value
 * equal to the current one does not count as a change.
 */
@Serializable
data class CashAccountTransferBalanceResponse(
    @Serializable(StateSerializer::class)
    val rows: State<@Serializable(ImmutableListSerializer::class) ImmutableList<TransferBalance>?> =
        mutableStateOf(null, structuralEqualityPolicy()),
    val defaultClientCurrency: String,
    @Serializable(StateSerializer::class)
    val pendingTransfers: State<Double> = mutableStateOf(0.0, structuralEqualityPolicy()),
    @Serializable(StateSerializer::class)
    val totalAmount: State<Double> = mutableStateOf(0.0, structuralEqualityPolicy()),
    @Serializable(StateSerializer::class)
    val total: State<Long> = mutableStateOf(0, structuralEqualityPolicy()),
) {
    /**
     * Only rowId and currency are required; value defaults to 0.0, while the other amounts default
     * to null.
     */
    @Serializable
    data class TransferBalance(
        val rowId: String,
        val currency: String,
        val currencyName: String? = null,
        @Serializable(StateSerializer::class)
        val balance: State<Double?> = mutableStateOf(null, structuralEqualityPolicy()),
        @Serializable(StateSerializer::class)
        val amountsToBeSettled: State<Double?> = mutableStateOf(null, structuralEqualityPolicy()),
        @Serializable(StateSerializer::class)
        val value: State<Double> = mutableStateOf(0.0, structuralEqualityPolicy()),
        @Serializable(StateSerializer::class)
        val valueInDefaultClientCurrency: State<Double?> = mutableStateOf(null, structuralEqualityPolicy()),
    ) : RowItem {
        /**
         * The row's content string is its rowId, so two rows with the same rowId give the same
         * content.
         */
        override fun getContent(): String {
            return rowId
        }
    }
}
