/*
 * Runs one of three click behaviours chosen by index, casting the single captured object to the
 * type that branch needs.
 */
package com.elrodor.bolero.ui.screen.main.koerst.info

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

class KoerstInfoAction(
    private val index: Int,
    private val captured: Any,
) : () -> Unit {
    override fun invoke() {
        // A captured value whose type doesn't match its index fails the cast with
        // ClassCastException.
        when (index) {
            0 -> (captured as ScreenControls).navController.navigate(MainDestination.Koerst.Team.Create)
            1 -> (captured as () -> Unit).invoke()
            else -> {
                (captured as BoleroComposeDialog).dismiss()
            }
        };
    }
}
