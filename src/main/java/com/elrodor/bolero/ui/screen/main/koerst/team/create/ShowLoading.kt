/*
 * Shows the loading dialog through the screen's loading controller.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

class ShowLoading(private val viewModel: CreateKoerstTeamViewModel) {
    suspend fun run() {
        viewModel.controls.loadingController.showDialog()
    }
}
