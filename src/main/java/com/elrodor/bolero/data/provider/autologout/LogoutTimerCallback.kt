/*
 * Turns a logout timer's remaining seconds into localized warning text and writes it to the
 * navigator's observable dialog state on every tick. It then opens a dialog through the activity's
 * dialog controller only when one may be shown. Both branches cast the navigator to
 * MainActivityAutoLogoutNavigator and read the activity's autoLogoutManager to format the time.
 */
package com.elrodor.bolero.data.provider.autologout

import androidx.compose.runtime.currentComposer
import androidx.lifecycle.Lifecycle
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.main.AutoLogoutDialogContent
import com.elrodor.bolero.ui.screen.main.LogoutDialogContent
import com.elrodor.bolero.ui.screen.main.MainActivityAutoLogoutNavigator

/**
 * Receives the remaining seconds of a logout timer and shows the matching warning dialog:
 * type 0 for the inactivity timer, any other type for the token timer.
 */
class LogoutTimerCallback(
    private val navigator: AutoLogoutManager.Navigator,
    private val type: Int
) : (Long) -> Unit {
    override fun invoke(remainingSeconds: Long) {
        when (type) {
            0 -> {
                val navigator = navigator as MainActivityAutoLogoutNavigator
                val activity = navigator.activity

                val warningMessage = activity.resources.getString(
                    R.string.auth_message_refresh_token_warning,
                    activity.autoLogoutManager.formatRemainingTime(remainingSeconds)
                )
                // The text is set before the controls check, so a dialog that is already open
                // picks up the new countdown.
                navigator.logoutDialogState.value = warningMessage

                // Without controls, only the text state is updated.
                val controller = activity.controls ?: return

                val dialog = navigator.logoutDialog

                // A dialog is shown only when none exists or it is not added, and only while the
                // activity is resumed and not finishing.
                if (
                    (dialog == null || !dialog.isAdded) &&
                    !activity.isFinishing &&
                    activity.lifecycle.currentState >= Lifecycle.State.RESUMED
                ) {
                    // Dismissing counts as user interaction: it restarts the inactivity timer and
                    // dismisses any logout dialog.
                    controller.dialogController.showDialog(
                        onDismiss = { activity.autoLogoutManager.onUserInteraction() },
                        content = { dialog ->
                            LogoutDialogContent(navigator, activity).invoke(this, dialog, currentComposer, 0)
                        }
                    )
                }
            }
            else -> {
                val navigator = navigator as MainActivityAutoLogoutNavigator
                val activity = navigator.activity

                val message = activity.resources.getString(
                    R.string.auth_message_token_expires,
                    activity.autoLogoutManager.formatRemainingTime(remainingSeconds)
                )
                navigator.extendDialogState.value = message
                // This is true only above one minute: 61 gives true, 60 gives false.
                navigator.activeState.value = remainingSeconds > 60

                val controller = activity.controls ?: return

                val extendDialog = navigator.extendDialog

                // Once shown, the warning only returns in the last minute
                if (
                    (extendDialog == null || !extendDialog.isAdded) &&
                    !activity.isFinishing &&
                    activity.lifecycle.currentState >= Lifecycle.State.RESUMED &&
                    (!navigator.isDialogShown || remainingSeconds <= 60)
                ) {
                    // Dismissing this dialog asks the navigator to extend the user session, not to
                    // restart the inactivity timer.
                    controller.dialogController.showDialog(
                        onDismiss = navigator::extendUserSession,
                        content = { dialog ->
                            AutoLogoutDialogContent(navigator, activity)(this, dialog)
                        }
                    )
                }
            }
        }
    }
}
