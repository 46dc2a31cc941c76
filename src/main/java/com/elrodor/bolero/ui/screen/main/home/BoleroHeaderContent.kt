/*
 * Shows one icon action in a header row: a logout icon, labelled with the header cancel string and
 * tinted with the current header theme's icon color. Tapping it runs an AuthMethodsNavAction built
 * from the screen controls, and the class holds no state of its own.
 */
package com.elrodor.bolero.ui.screen.main.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction

class BoleroHeaderContent(
    val controls: ScreenControls,
) {
    @Composable
    operator fun RowScope.invoke() {
        BoleroAction(
            type = BoleroActionType.Icon(
                R.drawable.ic_logout,
                R.string.component_header_action_cancel,
            ),
            color = BoleroHeaderColors.themeColors().iconTint,
            onClick = AuthMethodsNavAction(controls, 23),
        )
    }
}
