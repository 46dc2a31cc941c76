/*
 * Supplies the close button in the conversion screen's header as a composable RowScope block. The
 * block is built once per instance from the given screen controls.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme

class ConvertHeaderActionLambda(val controls: ScreenControls) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Kept as a field so every invoke reuses the same block. The click goes to CashAccountActions
     * with these controls and 6, and the button shows the close icon and short close label in the
     * theme's primary icon color.
     */
    private val content: @Composable RowScope.() -> Unit = {
        BoleroAction(
            onClick = CashAccountActions(controls, 6),
            type = BoleroActionType.Icon(iconRes = R.drawable.asset_close, labelRes = R.string.universe_close_short),
            color = BoleroTheme.colors.iconPrimary
        )
    }

    // The header composes this object as its menu block (a composable RowScope lambda).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed).let { }
}
