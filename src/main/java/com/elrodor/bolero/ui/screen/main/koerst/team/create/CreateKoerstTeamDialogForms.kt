package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog

/**
 * The affirmative action of [CreateKoerstTeamDialog] as the compiled dialog builds it: the dialog
 * closes before the view model confirms the team (as confirmTeamCreationAction does). [kind] is the
 * variant the dialog passes (1); it has only this one.
 */
class CreateKoerstTeamConfirmAction(
    private val dialog: BoleroComposeDialog,
    private val viewModel: CreateKoerstTeamViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        viewModel.onConfirm()
    }
}
