/*
 * Shows a failed save as a message built from the error with the screen's resources and leaves the
 * screen state as it is. It needs load to have set controls first.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal class SaveErrorHandler(private val viewModel: NotificationsViewModel){
    suspend operator fun invoke(error: BoleroServiceError){
        viewModel.run {
            controls.messageController.show(
                error.toBoleroMessage(
                    resources = controls.resources,
                )
            )
        }
    }
}
