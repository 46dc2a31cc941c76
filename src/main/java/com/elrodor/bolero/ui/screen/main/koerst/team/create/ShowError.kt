/*
 * Dismisses the loading dialog first, then shows the service error as a message converted with
 * toBoleroMessage.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

class ShowError(private val viewModel: CreateKoerstTeamViewModel) {
    suspend fun run(error: BoleroServiceError) {
        viewModel.controls.run {
            loadingController.dismissDialog()
            messageController.show(error.toBoleroMessage(resources = resources))
        }
    }
}
