/*
 * Feeds the account provider's current-account flow, through collectFlow in the calling scope,
 * into an AlertSummaryCollector that holds the same scope, notation and view model.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectAlertSummary(
    iwNotation: String,
    createAlertViewModel: CreateAlertViewModel,
) {
    createAlertViewModel.accountProvider.currentAccount.collectFlow(
        this,
        AlertSummaryCollector(
            this,
            iwNotation,
            createAlertViewModel
        )
    )
}
