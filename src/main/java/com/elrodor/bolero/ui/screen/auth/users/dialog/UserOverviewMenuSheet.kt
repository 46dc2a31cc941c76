/*
 * Shows the user options bottom sheet, a titled slide-in container with no content padding. Its
 * close action dismisses the given sheet, and its body is UserOverviewMenuContent with the
 * caller's actions and remove-users handler.
 */
package com.elrodor.bolero.ui.screen.auth.users.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.auth.users.SheetActionLambda

@Composable
fun UserOverviewMenuSheet(
    dialog: BoleroComposeSheet,
    actions: SheetActionLambda,
    onRemoveUsersClicked: () -> Unit
) {
    val title = stringResource(id = R.string.title_user_options_sheet)
    // Remembered per dialog, so the close lambda keeps its identity across recompositions and is
    // rebuilt only when a different sheet is passed in.
    val onClose = remember(dialog) { { dialog.dismiss() } }
    SlideInContent(
        title = title,
        onClose = onClose,
        contentPadding = PaddingValues(0.dp)
    ) {
        UserOverviewMenuContent(
            actions = actions,
            onRemoveUsersClicked = onRemoveUsersClicked
        )
    }
}
