/*
 * Lays out one row: a statistics description on the left and an accept text action on the right
 * that leaves the current screen by popping the navigation back stack. The cookie statement page
 * uses it as the label of its second checkbox.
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
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CookieHeaderContent(
    controls: ScreenControls,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1 gives the text all the width left after the action, so long text wraps instead
        // of pushing the action out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.sports_cookie_page_details_statistics),
            style = BoleroTheme.typography.body,
        )
        BoleroAction(
            onClick = {
                controls.navController.popBackStack()
            },
            type = BoleroActionType.Text(stringResource(R.string.sport_accept)),
            color = BoleroTheme.colors.accent
        )
    }
}
