/*
 * Starts collecting the view model's current-account flow in the caller's scope, passing
 * collectFlow a DepositSlipCollector built from that same scope and view model.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class FetchOrderDepositSlipCollector(val viewModel: OrderDetailViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.accountProvider.currentAccount.collectFlow(scope, DepositSlipCollector(scope, viewModel))
    }
}
