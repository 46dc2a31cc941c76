/*
 * Hands the view model's current-account flow, with this scope, to collectFlow and a
 * RequestEventCollector built for the given item.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectRequestEvents(
    viewModel: CorporateActionDetailViewModel,
    itemId: String,
) {
    viewModel.accountProvider.currentAccount.collectFlow(this, RequestEventCollector(viewModel, itemId))
}
