/*
 * Renders the general-meeting choice row as a slide-in select that shows the localized current
 * choice, or an empty string when none is set.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState

@Composable
fun ColumnScope.AccountMeetingChoiceInputBlock(
    state: NetworkDataState.Success<AccountUiState>,
    resources: BoleroResources,
    viewModel: AccountViewModel,
) {
    val uiState = state.data
    // Unlike the dividend rows, this row has no editable check. Index 2 falls to the else branch
    // of AccountDialogOpener, whose options come from the enum and so always exist.
    DalveZaSelect(
        label = stringResource(id = R.string.settings_account_meeting_choice_label),
        value = uiState.corporateMeetingChoice?.localizedName(resources).orEmpty(),
        selectionType = InputSelectionType.SLIDE_IN,
        onClick = AccountDialogOpener(
            viewModel = viewModel,
            index = 2,
        ),
    )
}
