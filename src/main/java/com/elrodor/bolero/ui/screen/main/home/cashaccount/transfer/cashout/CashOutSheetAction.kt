/*
 * Renders the body of a cash-out bottom sheet: a full-width column holding one icon-and-text
 * action labelled with the monthly-limit-add string. The sheet and the screen's action are passed
 * in, and the click ties them together, so the sheet given here must be the one that shows this
 * content.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.auth.users.ScreenActionLambda

class CashOutSheetAction(
    private val sheet: BoleroComposeSheet,
    private val onAction: ScreenActionLambda,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top gap of 24 dp; the column adds no gap below the action.
            Spacer(modifier = Modifier.height(24.dp))
            // The click closes the sheet first and then runs the screen's onAction, so the action
            // never runs under the open sheet.
            BoleroAction(
                type = BoleroActionType.IconAndText(
                    iconRes = R.drawable.ic_add,
                    text = stringResource(R.string.screen_transfer_montly_limit_add)
                ),
                onClick = { sheet.dismiss(); onAction() }
            )
        }
    }
}
