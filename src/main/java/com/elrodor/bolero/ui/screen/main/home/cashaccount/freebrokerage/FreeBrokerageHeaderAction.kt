package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The RowScope receiver means this can only be placed inside a row, such as the header's action
 * slot. Its only action opens the calculator.
 */
@Composable
internal fun RowScope.FreeBrokerageHeaderAction(
    controls: ScreenControls,
) {
    BoleroAction(
        imageVector = BoleroActionType.Icon(
            drawable = R.drawable.ic_round_calculator_24,
            description = R.string.a11y_calculator,
        ),
        color = BoleroTheme.colors.primary,
        action = CashAccountActions.OpenCalculator(controls)
    )
}
