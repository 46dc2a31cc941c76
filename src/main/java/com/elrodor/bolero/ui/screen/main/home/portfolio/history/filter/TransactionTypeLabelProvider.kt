/*
 * Turns a transaction type code into its localized label. When TransactionType.fromValue does not
 * recognise the code, it falls back to the builder's description and then to an empty string.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.orders.TransactionType

class TransactionTypeLabelProvider(val builder: PortfolioHistoryFilterBuilder) {

    @Composable
    fun invoke(value: String): String {
        val transactionType = TransactionType.fromValue(value)
        return if (transactionType != null) stringResource(transactionType.labelResId()) else builder.description ?: ""
    }
}
