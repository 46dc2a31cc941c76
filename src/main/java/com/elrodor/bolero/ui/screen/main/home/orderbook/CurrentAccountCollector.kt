/*
 * Subscribes to the account provider's current account using collectFlow, with an
 * OrderHistoryCollector built from this scope and view model.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun OrderBookViewModel.collectCurrentAccount(
    coroutineScope: CoroutineScope,
) {
    accountProvider.currentAccount.collectFlow(coroutineScope, OrderHistoryCollector(coroutineScope, this))
}
