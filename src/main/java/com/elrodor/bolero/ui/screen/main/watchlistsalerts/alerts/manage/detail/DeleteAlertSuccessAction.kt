/*
 * After a successful delete, refreshes the alerts and alert-notification providers, leaves the
 * detail screen and shows a success message.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage

class DeleteAlertSuccessAction(
    private val viewModel: ManageAlertsDetailViewModel,
) {

    suspend operator fun invoke(response: String) {
        viewModel.alertsProvider.refresh(true)
        viewModel.alertNotificationsProvider.refresh(true)
        with(viewModel.controls) {
            // Navigation and the message run only after both refresh calls have returned.
            navController.popBackStack()
            messageController.show(BoleroMessage.Success(description = resources.getString(R.string.alerts_manage_delete_success)))
        }
    }
}
