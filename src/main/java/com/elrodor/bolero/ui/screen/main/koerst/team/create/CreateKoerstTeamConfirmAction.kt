/*
 * Builds the screen's runner-search and confirm callbacks.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerSheet

/**
 * Each row picked in the sheet goes through a kind-1 input handler to onAddRunnerClicked.
 */
internal fun showRunnerSearchAction(
    controls: ScreenControls,
    viewModel: CreateKoerstTeamViewModel,
): () -> Unit = {
    controls.dialogController.showSheet { sheet ->
        KoerstAddRunnerSheet(
            dialog = sheet,
            controls = controls,
            onRunnerSelected = CreateKoerstTeamInputHandler(viewModel, 1),
        )
    }
}

/**
 * The dialog is dismissed before onConfirm runs, so it is already closed when the view model acts.
 */
internal fun confirmTeamCreationAction(
    dialog: BoleroComposeDialog,
    viewModel: CreateKoerstTeamViewModel,
): () -> Unit = {
    dialog.dismiss()
    viewModel.onConfirm()
}
