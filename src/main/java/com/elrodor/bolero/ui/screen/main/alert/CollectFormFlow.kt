/*
 * Collects the view model's current-account flow in the calling scope with an AlertFormCollector
 * built from iwNotation.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectFormFlow(
    viewModel: CreateAlertViewModel,
    iwNotation: String
) {
    viewModel.accountProvider.currentAccount.collectFlow(this, AlertFormCollector(this, iwNotation, viewModel))
}
