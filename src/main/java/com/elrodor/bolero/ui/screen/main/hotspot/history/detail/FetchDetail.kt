/*
 * Collects viewModel.accountProvider.currentAccount through collectFlow in the given scope, with a
 * DetailEmitter built from that scope, the transaction id and the view model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun collectDetail(
    scope: CoroutineScope,
    viewModel: HotspotHistoryDetailViewModel,
    transactionId: String,
) {
    viewModel.accountProvider.currentAccount.collectFlow(
        scope,
        DetailEmitter(
            scope,
            transactionId,
            viewModel,
        ),
    )
}
