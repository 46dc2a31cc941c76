/*
 * Closes the current screen by popping the navigation back stack when invoked.
 */
package com.elrodor.bolero.ui.screen.main.settings.changepincode

import com.elrodor.bolero.ui.screen.ScreenControls

class DismissControlsAction(
    private val controls: ScreenControls,
) : () -> Unit {

    override fun invoke() {
        controls.navController.popBackStack()
    }
}
