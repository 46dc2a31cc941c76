package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Icon-only header button. Its accessibility description reuses the cash-out title string, and
 * clicks go to CashAccountActions built from controls and 14.
 */
class TransferHeaderActionContent(
    private val controls: ScreenControls
): @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        scope.apply {
            BoleroAction(
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.ic_home_add_transfer,
                    contentDescription = R.string.screen_cash_transfer_out_title
                ),
                tint = BoleroTheme.colors.surface,
                onClick = CashAccountActions(controls, 14)
            )
        }
    }
}
