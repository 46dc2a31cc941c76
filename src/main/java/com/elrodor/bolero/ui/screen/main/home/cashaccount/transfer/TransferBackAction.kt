package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The back action of the transfer screen's header, under the name the Java header lambda
 * constructs it by: it leaves the screen, as the back callback beside the tab state does.
 */
class TabStateInitializer(
    private val controls: ScreenControls,
) : () -> Unit {
    override fun invoke() {
        controls.navController.popBackStack()
    }
}
