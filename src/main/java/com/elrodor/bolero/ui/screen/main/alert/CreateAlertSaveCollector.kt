/*
 * Collects the view model's current account flow in the given scope, passing a
 * CreateAlertSubmitter built from that same scope and view model as the collector.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class CreateAlertSaveCollector(private val viewModel: CreateAlertViewModel) {
    suspend fun collect(scope: CoroutineScope) {
        viewModel.accountProvider.currentAccount.collectFlow(scope, CreateAlertSubmitter(scope,viewModel))
    }
}
