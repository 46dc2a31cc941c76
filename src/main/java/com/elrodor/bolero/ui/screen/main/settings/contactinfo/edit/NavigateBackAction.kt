/*
 * Navigates back by popping the back stack of the controls' NavController; every kind does the
 * same.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.ui.screen.ScreenControls

class NavigateBackAction(val controls: ScreenControls, val kind: Int): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { controls.navController.popBackStack() }
            else -> { controls.navController.popBackStack() }
        }
    }
}
