/*
 * Passes the current-account flow, the given scope and a DeleteAlertCollector built for this alert
 * to collectFlow.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class DeleteAlertFlowCollection(
    private val viewModel: ManageAlertsDetailViewModel,
    private val alert: AlertsResponse.Alert,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        collectFlow(
            viewModel.accountProvider.currentAccount,
            scope,
            DeleteAlertCollector(scope, alert, viewModel),
        )
    }
}
