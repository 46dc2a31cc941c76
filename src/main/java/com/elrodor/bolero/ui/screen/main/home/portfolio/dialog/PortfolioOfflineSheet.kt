/*
 * Shows a sheet inside the given BoleroComposeSheet with a title, a centered placeholder avatar, a
 * centered disclaimer and a go-back action. The close button only dismisses the sheet. The go-back
 * action dismisses it and then pops the navigation back stack, so the screen underneath is left as
 * well.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ShowOfflineSheet(
    controls: ScreenControls,
    dialog: BoleroComposeSheet
) {
    // remember(dialog) keeps one close lambda across recompositions and builds a new one only when
    // a different sheet instance is passed.
    BoleroSlideInContent(
        title = stringResource(R.string.camt_offline_title),
        onCloseButtonClicked = remember(dialog) { { dialog.dismiss() } }
    ) {
        // The content block is a column scope, which is what lets align take a horizontal
        // alignment here and on the action below.
        AvatarComponent(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            size = AvatarSize.HUGE,
            placeholderRes = R.drawable.placeholder
        )

        Spacer(Modifier.height(24.dp))

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.camt_offline_disclaimer),
            style = BoleroTheme.typography.body.copy(
                textAlign = TextAlign.Center
            )
        )

        Spacer(Modifier.height(24.dp))

        // The sheet is dismissed before popping, so it is closed before the navigation controller
        // moves off the current destination.
        BoleroAction(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            type = BoleroActionType.Text(stringResource(R.string.go_back)),
            onClick = {
                dialog.dismiss()
                controls.navController.popBackStack()
            }
        )
    }
}
