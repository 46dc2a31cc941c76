/*
 * Callback that closes the auto-logout dialog and then logs out through the navigator; every value
 * of which takes these same two steps, with the dismissal first.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog

public class AutoLogoutDialogAction(
    private val dialog: BoleroComposeDialog,
    private val navigator: MainActivityAutoLogoutNavigator,
    // Selects which of the bundled actions invoke() runs.
    private val which: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (which) {
            0 -> {
                dialog.dismiss()
                navigator.logout()
            }

            else -> {
                dialog.dismiss()
                navigator.logout()
            }
        }
    }
}
