/*
 * Builds callbacks for the create-team screen: opening the confirm dialog, counting the runners
 * left toward seven, and checking the team.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.state.asSuccess

internal fun showConfirmDialogAction(viewModel: CreateKoerstTeamViewModel): () -> Unit = {
    viewModel.controls.dialogController.showDialog {
        dialog -> CreateKoerstTeamDialog(viewModel).invoke(this, dialog, currentComposer, 0)
    }
}

// Runners still to pick before the team holds seven
internal fun remainingRunnersCalculation(viewModel: CreateKoerstTeamViewModel): () -> Int = {
    7 - (viewModel.runners.value.asSuccess()?.data?.size ?: 0)
}

/**
 * True only when the name check returns no error and runnerCount is 0.
 */
internal fun teamValidation(viewModel: CreateKoerstTeamViewModel): () -> Boolean = {
    viewModel.validateTeamName(viewModel.teamName.value.text) == null && viewModel.runnerCount == 0
}
