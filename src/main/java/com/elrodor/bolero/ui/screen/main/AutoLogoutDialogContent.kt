/*
 * Composable body of the auto-logout warning dialog. On each composition it records the shown
 * dialog on the navigator and runs MainCallbackHandler(3, navigator). It then draws a popup whose
 * message comes from the navigator's extendDialogState and a string resource. Its single
 * dismissive action is AutoLogoutDialogAction with which = 1, so pressing it dismisses this dialog
 * and logs out.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction
import com.elrodor.bolero.ui.component.common.dialog.content.popupContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog

public class AutoLogoutDialogContent(
    private val navigator: MainActivityAutoLogoutNavigator,
    private val activity: MainActivity,
) {

    @Composable
    public operator fun invoke(columnScope: ColumnScope, composeDialog: BoleroComposeDialog) {
        // Reassigned on every composition, so navigator.extendDialog always refers to the dialog
        // being shown; once shown, the token warning returns only in the last minute.
        navigator.extendDialog = composeDialog.also { MainCallbackHandler(3, navigator)() }
        popupContent(
            navigator.extendDialogState.value,
            activity.resources.getString(2131821097),
            actions = listOf(
                BoleroPopupAction(
                    stringResource(2131821100),
                    BoleroPopupAction.Type.Dismissive,
                    AutoLogoutDialogAction(composeDialog, navigator, 1)
                )
            ),
        )
    }
}
