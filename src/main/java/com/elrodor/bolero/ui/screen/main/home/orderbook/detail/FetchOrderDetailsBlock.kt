/*
 * Starts collecting the view model's current-account flow in the given scope, and passes each
 * emitted value to an OrderDetailFetchCollector built from that same scope and view model.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's state flow with an [OrderDetailFetchCollector].
 */
class FetchOrderDetailsBlock(
    private val viewModel: OrderDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        collectFlow(
            viewModel.accountProvider.currentAccount,
            scope,
            OrderDetailFetchCollector(
                scope,
                viewModel
            )
        )
    }
}
