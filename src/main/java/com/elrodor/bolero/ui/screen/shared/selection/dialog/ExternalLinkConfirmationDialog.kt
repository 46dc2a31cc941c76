/*
 * Asks the user to confirm before opening a link outside the app, in a popup with a cancel action
 * and an OK action.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction
import com.elrodor.bolero.ui.component.common.dialog.content.popupContent

@Composable
fun externalLinkConfirmationDialog(url: String, onConfirm: () -> Unit) {
    // The context is read during composition so the OK click handler, which runs later outside
    // composition, can start the activity.
    val context = LocalContext.current
    val title = stringResource(id = R.string.global_confirmation_dialog_link_title)
    val message = stringResource(id = R.string.global_confirmation_dialog_link_message)
    val cancelText = stringResource(id = R.string.global_action_cancel)
    // Both actions call onConfirm, so the caller gets that callback whether the user cancels or
    // accepts. Only OK then fires an ACTION_VIEW intent for url, leaving the system to pick the
    // app that handles it.
    popupContent(
        title = title,
        description = message,
        actions = listOf(
            BoleroPopupAction(
                label = cancelText,
                type = BoleroPopupAction.Type.Dismissive,
                onClick = { onConfirm() },
            ),
            BoleroPopupAction(
                label = stringResource(id = R.string.global_action_ok),
                type = BoleroPopupAction.Type.Affirmative,
                onClick = {
                    onConfirm()
                    context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                },
            ),
        ),
    )
}
