/*
 * Hands the account provider's current account flow to collectFlow in the given scope, with a
 * DocumentsFetchCollector built from the view model and iwNotation.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class DocumentsFetchCoroutine(
    private val viewModel: HotspotViewModel,
    private val iwNotation: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.accountProvider.currentAccount.collectFlow(scope, DocumentsFetchCollector(viewModel, iwNotation))
    }
}
