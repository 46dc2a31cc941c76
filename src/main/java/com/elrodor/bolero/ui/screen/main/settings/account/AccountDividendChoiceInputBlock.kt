/*
 * Renders the dividend-choice row of the account settings. A non-editable state shows an info
 * message with a contact-support action. An editable state shows a slide-in select that opens the
 * dividend-choice sheet.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState

@Composable
fun ColumnScope.AccountDividendChoiceInputBlock(
    state: NetworkDataState.Success<AccountUiState>,
    resources: BoleroResources,
    context: Context,
    controls: ScreenControls,
    viewModel: AccountViewModel,
) {
    val uiState = state.data
    // Only the dividend-choice flag is checked here. The currency row has its own flag, so either
    // row can be locked on its own.
    if (!uiState.isDividendChoiceEditable) {
        ContextualMessage(
            modifier = Modifier,
            message = BoleroMessage.Info(uiState.nonUpdatableDividendChoiceMessage),
            actionText = stringResource(id = R.string.settings_general_contact_support_action),
            onClick = SettingsMessageClickAction(2, context, controls),
        )
    } else {
        // Shows the localized current choice, or an empty string. A click runs the index 1 branch
        // of AccountDialogOpener, which does nothing if the cash account response has no
        // dividend-choice options.
        DalveZaSelect(
            label = stringResource(id = R.string.settings_account_dividend_choice_label),
            value = uiState.dividendChoice?.localizedName(resources).orEmpty(),
            selectionType = InputSelectionType.SLIDE_IN,
            onClick = AccountDialogOpener(
                viewModel = viewModel,
                index = 1,
            ),
        )
    }
}
