/*
 * Copies the dividend choice, dividend currency and corporate meeting choice from a loaded UI
 * state into the view model's editable fields.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState

internal suspend fun AccountViewModel.applyAccountUiState(state: AccountUiState) {
    dividendChoice = state.dividendChoice
    dividendCurrency = state.dividendCurrency
    corporateMeetingChoice.value = state.corporateMeetingChoice
}
