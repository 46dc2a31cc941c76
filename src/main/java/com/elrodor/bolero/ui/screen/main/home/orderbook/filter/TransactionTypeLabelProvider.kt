/*
 * Maps a transaction-type value to its localized label, falling back to the builder's accountId,
 * or empty text, when TransactionType.fromValue returns null.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.orders.TransactionType

class TransactionTypeLabelProvider(private val filter: OrderBookFilterBuilder) {
    @Composable
    operator fun invoke(value: String): String {
        return TransactionType.fromValue(value)?.let { stringResource(it.labelRes) } ?: filter.accountId.orEmpty()
    }
}
