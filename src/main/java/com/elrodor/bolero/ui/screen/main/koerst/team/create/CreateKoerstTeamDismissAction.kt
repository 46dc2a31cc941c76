package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * Navigation happens only when the returned lambda is invoked, not when it is built.
 */
internal fun navigateUpAction(controls: ScreenControls): () -> Unit = {
    controls.navController.navigateUp()
}

internal fun dismissDialogAction(dialog: BoleroComposeDialog): () -> Unit = {
    dialog.dismiss()
}

/**
 * The two dismiss actions as one class, picked by [kind] as the compiled callers build it: 0 goes
 * up from the screen ([target] the ScreenControls), 1 closes the dialog ([target] the
 * BoleroComposeDialog). A target of the wrong type throws ClassCastException when invoked.
 */
class CreateKoerstTeamDismissAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigateUpAction(target as ScreenControls).invoke()
            else -> dismissDialogAction(target as BoleroComposeDialog).invoke()
        }
    }
}
