/*
 * Lets the account screen pass a no-argument action that opens a web view with the given context
 * and controls; every branch value makes the same navigateToWebView call.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import android.content.Context
import com.elrodor.bolero.ui.screen.ScreenControls

class AccountScreenAction(
    val branch: Int,
    val context: Context,
    val controls: ScreenControls,
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            0 -> navigateToWebView(context, controls)
            1 -> navigateToWebView(context, controls)
            else -> navigateToWebView(context, controls)
        }
    }
}
