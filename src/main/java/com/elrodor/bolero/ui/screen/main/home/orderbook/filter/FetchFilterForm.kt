/*
 * Collects the account provider's current account flow in the calling scope, passing each value to
 * an OrderBookFilterFormCollector built from that scope and the view model.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchFilterForm(viewModel: OrderBookFilterViewModel) {
    viewModel.accountProvider.currentAccount.collectFlow(
        scope = this,
        collector = OrderBookFilterFormCollector(
            this,
            viewModel
        )
    )
}
