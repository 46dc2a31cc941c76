/*
 * Turns a service error from an alert deletion into a message built with the screen's resources,
 * and shows it.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

class DeleteAlertErrorAction(
    private val viewModel: ManageAlertsDetailViewModel,
) {

    suspend operator fun invoke(error: BoleroServiceError) {
        // controls is lateinit, so it must be assigned before this action runs.
        val controls = viewModel.controls
        val message = error.toBoleroMessage(
            resources = controls.resources,
        )
        controls.messageController.show(message)
    }
}
