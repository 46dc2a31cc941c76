package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal class FetchOptionDetail(
    private val viewModel: HotspotOptionDetailViewModel,
    private val underlyingIwNotation: String,
    private val iwNotation: String
) {
    suspend fun run(scope: CoroutineScope) {
        // Loading follows the current account through HotspotOptionDetailCollector, and runs in
        // the caller's scope rather than viewModelScope.
        viewModel.accountProvider.currentAccount.collectFlow(
            scope,
            HotspotOptionDetailCollector(scope, underlyingIwNotation, iwNotation, viewModel)
        )
    }
}
