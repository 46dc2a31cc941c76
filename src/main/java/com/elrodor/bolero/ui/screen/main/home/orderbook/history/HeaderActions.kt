/*
 * Puts a single icon action in the history header that navigates back.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun RowScope.HeaderActions(controls: ScreenControls) {
    // Icon button drawn on a secondary2-coloured background; the trailing lambda is its click
    // handler.
    BoleroAction(
        type = BoleroActionType.IconWithBackground(
            iconRes = 2131230926,
            color = BoleroTheme.colors.secondary2
        ),
    ) {
        // Pops the current destination off the navigation back stack, which leaves this screen.
        controls.navController.popBackStack()
    }
}
