package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class FetchSummaryLauncher(val viewModel: OrderDetailViewModel) {
    suspend inline operator fun invoke(coroutineScope: CoroutineScope) {
        // Account updates go to SummaryFetchCollector, which receives the same scope passed in
        // here.
        collectFlow(viewModel.accountProvider.currentAccount, coroutineScope, SummaryFetchCollector(coroutineScope, viewModel))
    }
}
