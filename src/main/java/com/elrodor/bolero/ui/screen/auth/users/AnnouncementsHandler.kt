/*
 * Shows the announcements in a response that the view model has not yet seen, as messages through
 * its message controller.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.data.model.responses.alerts.PublicServiceAnnouncementsResponse
import com.elrodor.bolero.data.state.BoleroMessage

internal class AnnouncementsHandler(
    private val viewModel: UserOverviewViewModel,
) {
    suspend operator fun invoke(
        response: PublicServiceAnnouncementsResponse,
    ) {
        // Only announcements that are not yet known are shown and remembered
        (response.rows - viewModel.announcements).map {
            it.toMessage(viewModel.controls.resources)
        }.forEach { message ->
            message?.let {
                viewModel.controls.messageController.show(message)
            }
        }
        viewModel.announcements.addAll((response.rows - viewModel.announcements))
    }
}
