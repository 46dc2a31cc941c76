package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Header action for the convert screen. It shows a close icon.
 */
class ConvertHeaderActionLambda(val controls: ScreenControls) {
    @Composable
    operator fun RowScope.invoke() {
        // The click goes to CashAccountActions with kind 6 for these controls.
        BoleroAction(
            onClick = CashAccountActions(controls, 6),
            type = BoleroActionType.Icon(iconId = R.drawable.asset_close, iconDescResId = R.string.universe_close_short),
            color = BoleroTheme.colors.iconPrimary
        )
    }
}
