/*
 * Shows the account's cash accounts as numbered label-value rows. When the state marks cash
 * accounts as not editable, it shows an info message with a contact-support action instead.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState

@Composable
fun ColumnScope.AccountMessageOrLabelsBlock(
    state: NetworkDataState.Success<AccountUiState>,
    context: Context,
    controls: ScreenControls,
) {
    val uiState = state.data
    // The editable flag decides whether the message or the list is shown.
    if (!uiState.isCashAccountsEditable) {
        ContextualMessage(
            modifier = Modifier,
            message = BoleroMessage.Info(uiState.nonUpdatableCashAccountMessage),
            actionText = stringResource(id = R.string.settings_general_contact_support_action),
            onClick = SettingsMessageClickAction(0, context, controls),
        )
    } else {
        // A null list renders nothing. Labels count from one, so the first account's label is
        // formatted with 1. AccountValueContent builds each value from its cash account.
        uiState.cashAccounts?.forEachIndexed { index, cashAccount ->
            BoleroLabelValue(
                label = stringResource(
                    id = R.string.settings_account_cash_account_label,
                    (index + 1),
                ),
                value = AccountValueContent(1, cashAccount),
            )
        }
    }
}
