@file:JvmName("EditCashAccountStates")

package com.elrodor.bolero.ui.screen.main.settings.account.edit

import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

/** A loaded cash-account settings state fills the form's fields; other states change nothing. */
suspend fun processLoadedSettings(viewModel: EditCashAccountViewModel, state: NetworkDataState<SettingsCashAccountResponse>) =
    state.processWithDefaults(onSuccess = { viewModel.applySettings(it) })
