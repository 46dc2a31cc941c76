package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions

/**
 * The action in the free brokerage header's row; it opens the free brokerage support page.
 */
class FreeBrokerageHeaderAction(
    private val controls: ScreenControls,
) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = {
    BoleroAction(
        type = BoleroActionType.Icon(
            iconRes = R.drawable.ic_round_calculator_24,
            labelRes = R.string.a11y_calculator,
        ),
        color = BoleroHeaderColors.themeColors().iconTint,
        onClick = CashAccountActions(controls, 8)
    )
    }

    // The header composes this object as its menu block (a composable RowScope lambda).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed).let { }
}
