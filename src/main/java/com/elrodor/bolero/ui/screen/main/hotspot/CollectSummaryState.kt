/*
 * Passes the account provider's current-account flow, this scope and a SummaryFetchCollector for
 * iwNotation to collectFlow.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectSummaryState(viewModel: HotspotViewModel, iwNotation: String) {
	collectFlow(viewModel.accountProvider.currentAccount, this, SummaryFetchCollector(viewModel, iwNotation))
}
