@file:JvmName("ContactInfoStates")

package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

/** A loaded contact info state fills the e-mail field; other states change nothing. */
suspend fun processContactInfoState(viewModel: ContactMessageViewModel, state: NetworkDataState<SettingsContactInfoResponse>) =
    state.processWithDefaults(onSuccess = { viewModel.updateEmailField(it) })
