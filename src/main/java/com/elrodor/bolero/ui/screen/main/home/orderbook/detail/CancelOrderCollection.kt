/*
 * Feeds each current-account emission to a CancelOrderCollector, collecting in the calling scope.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectCancelOrder(
    viewModel: OrderDetailViewModel,
) {
    viewModel.accountProvider.currentAccount.collectFlow(
        scope = this,
        collector = CancelOrderCollector(this, viewModel)
    )
}
