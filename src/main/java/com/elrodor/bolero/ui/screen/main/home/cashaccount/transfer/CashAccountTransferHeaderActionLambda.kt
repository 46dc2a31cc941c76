/*
 * Puts one overflow icon action in a screen header row. Tapping it only sets a shared boolean
 * state to true, so whatever reads that state can react, for example by opening a menu.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * This class implements the composable function type over RowScope, so an instance can be passed
 * wherever a header expects row content.
 */
class CashAccountTransferHeaderActionLambda(
    val controls: ScreenControls,
    val visibleState: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override operator fun invoke(scope: RowScope) {
        // Nothing here sets the state back to false; resetting it is left to the code that reads
        // visibleState.
        BoleroAction(
            type = BoleroActionType.Icon(
                iconRes = R.drawable.ic_more_vertical,
                labelRes = R.string.acc_more,
            ),
            color = BoleroTheme.colors.surface,
            onClick = { visibleState.value = true },
        )
    }
}
