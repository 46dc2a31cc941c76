/*
 * Saves cash account settings through the settings provider in the view model scope and routes the
 * reported state to handleSaveChangesResult.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse

internal suspend fun AccountViewModel.saveChanges(cashAccountSettings: SettingsCashAccountResponse) {
    cashAccountSettingsProvider.updateSettings(viewModelScope, cashAccountSettings) { state ->
        handleSaveChangesResult(state)
    }
}
