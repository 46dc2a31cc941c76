/*
 * Maps a transaction type value to its localized label. When TransactionType.fromValue finds no
 * match, it falls back to the builder's counterparty text, or an empty string if that is null.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.orders.TransactionType

internal class TransactionTypeLabel(
    private val filterBuilder: CashAccountHistoryFilterBuilder,
) : @Composable (String) -> String {

    @Composable
    override fun invoke(type: String): String {
        return TransactionType.fromValue(type)?.let { stringResource(it.labelResId()) } ?: filterBuilder.getCounterpartyText().orEmpty()
    }
}
