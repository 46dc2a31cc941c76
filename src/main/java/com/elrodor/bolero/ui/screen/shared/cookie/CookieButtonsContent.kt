/*
 * Lays out the footer row of the cookie statement. The disclaimer text sits beside a text button
 * whose click is handled by a `ScreenControlsAction` built from the screen controls.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CookieButtonsContent(
    controls: ScreenControls,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the disclaimer fill the width the button leaves over, so the button keeps
        // its natural size and long text wraps instead of pushing it off-screen.
        BoleroText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.cookie_statement_disclaimer),
            style = BoleroTheme.typography.body,
        )

        // A new action object is constructed on each recomposition, from the controls and the
        // value 26.
        BoleroAction(
            onClick = ScreenControlsAction(controls, 26),
            type = BoleroActionType.Text(
                text = stringResource(R.string.cookie_statement_info),
            ),
            color = BoleroTheme.colors.primary,
        )
    }
}
