/*
 * Supplies the actions for a header's row: one surface-coloured icon action whose click is handled
 * by a CashAccountActions built from the controls. The composable content is stored once per
 * instance, and invoke forwards the scope, composer and changed flags to it. Callers can therefore
 * pass this object wherever a composable RowScope block is expected.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme

class TransferHeaderActionContent(
    private val controls: ScreenControls
): Function3<RowScope, Composer, Int, Unit> {
    /**
     * Held in a field so that the same lambda instance is reused on every invoke; run only wraps
     * the single BoleroAction call.
     */
    private val content: @Composable RowScope.() -> Unit = {
        run {
            BoleroAction(
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.ic_home_add_transfer,
                    labelRes = R.string.screen_cash_transfer_out_title
                ),
                color = BoleroTheme.colors.surface,
                onClick = CashAccountActions(controls, 14)
            )
        }
    }

    // The header composes this object as its menu block (a composable RowScope lambda).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed).let { }
}
