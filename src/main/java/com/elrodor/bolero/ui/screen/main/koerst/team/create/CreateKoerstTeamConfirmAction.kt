package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls

internal fun showRunnerSearchAction(
    controls: ScreenControls,
    viewModel: CreateKoerstTeamViewModel,
): () -> Unit = {
    controls.dialogController.showBottomSheet {
        // The sheet gets this same view model, so runners picked there land in this screen's
        // state.
        KoerstRunnerSearchSheet(
            controls = controls,
            viewModel = viewModel,
        )
    }
}

/**
 * The dialog closes before onConfirm runs.
 */
internal fun confirmTeamCreationAction(
    dialog: BoleroComposeDialog,
    viewModel: CreateKoerstTeamViewModel,
): () -> Unit = {
    dialog.dismiss()
    viewModel.onConfirm()
}
