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
