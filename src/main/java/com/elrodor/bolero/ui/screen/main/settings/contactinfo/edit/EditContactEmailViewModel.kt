/*
 * Edits the contact email and submits it for signing. load collects the provider's contact-info
 * state into saveState and fills emailInput on each success emission. onSaveButtonClicked builds a
 * request from the loaded data plus the trimmed input. On success it navigates to signing; on
 * error it shows a message.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.namelookup.TranslationNameLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditContactEmailViewModel(
    val contactInfoProvider: ContactInfoProvider,
) : ViewModel() {

    /**
     * Starts as Loading and mirrors every provider emission, so saving stays inert until a success
     * with data arrives.
     */
    val saveState: MutableState<NetworkDataState<SettingsContactInfoResponse?>> = mutableStateOf(NetworkDataState.Loading)
    val emailInput: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    /**
     * Must be assigned before a save callback runs, or the error and success branches throw
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    lateinit var navigator: SignNavigator
    /**
     * Whitespace-only input such as "  " trims to empty and keeps saving disabled.
     */
    val isSaveEnabled: State<Boolean> = derivedStateOf { emailInput.value.text.trim().isNotEmpty() }

    private var loadJob: Job? = null

    // Keeps the email field in sync with the loaded contact info.
    fun load() {
        // Cancelling the previous collector stops repeated load calls from stacking parallel
        // collections that all write the same state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            contactInfoProvider.state.collect { currentState ->
                saveState.value = currentState
                currentState.processWithDefaults(
                    onSuccess = { response ->
                        val email = response?.email?.let { it.oldValue ?: it.value }
                        emailInput.value = TextFieldValue(email.orEmpty())
                    },
                )
            }
        }
    }

    fun onSaveButtonClicked() {
        viewModelScope.launch {
            // A non-success state or null data makes the click a no-op.
            saveState.value.asSuccess()?.data?.let { contactInfo ->
                val response = SettingsContactInfoResponse(
                    email = contactInfo.email?.copy(value = emailInput.value.text.trim()),
                )
                contactInfoProvider.update(viewModelScope, response) { state ->
                    state.processWithDefaults(
                        onError = { error ->
                            val message = TranslationNameLookup(controls.resources, "common_exceptions_errorcodes", true)
                                .lookupOrNull(error?.errorCode)
                                ?: error?.message
                                ?: controls.resources.getString(2131821055)
                            controls.messageController.show(BoleroMessage.Error(message))
                        },
                        onSuccess = { signResponse ->
                            navigator.navigateToSign(-1, signResponse.registrationId.value, AuthorizationType.CONTACT_INFO)
                        },
                    )
                }
            }
        }
    }
}
