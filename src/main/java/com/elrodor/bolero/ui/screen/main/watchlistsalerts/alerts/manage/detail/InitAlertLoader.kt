/*
 * Sets the screen state from the alerts provider's current state, narrowed by transform to the
 * alert with the given id.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import com.elrodor.bolero.data.state.transform

class InitAlertLoader(
    private val viewModel: ManageAlertsDetailViewModel,
    private val alertId: String,
) {

    suspend operator fun invoke() {
        // The state is read once, not collected; inside transform, first throws when no row has
        // this alertId.
        viewModel.state.value = viewModel.alertsProvider.stateFlow.value
            .transform { update -> update.rows.value.first { it.alertId == alertId } }
    }
}
