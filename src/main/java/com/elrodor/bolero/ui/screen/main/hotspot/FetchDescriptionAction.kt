/*
 * Gets a description for the given notation by handing the current-account flow, the caller's
 * coroutine scope and a DescriptionFetchCollector built from the view model and notation to
 * collectFlow.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class FetchDescriptionAction(
    private val viewModel: HotspotViewModel,
    private val iwNotation: String,
) {

    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
    ) {
        collectFlow(
            viewModel.accountProvider.currentAccount,
            coroutineScope,
            DescriptionFetchCollector(
                viewModel,
                iwNotation
            )
        )
    }
}
