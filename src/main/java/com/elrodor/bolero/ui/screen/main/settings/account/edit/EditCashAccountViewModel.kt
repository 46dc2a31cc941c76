/*
 * Backs the screen for editing up to two external cash accounts. It loads settings from the
 * provider and copies them into two text fields with applySettings. It forces typed input into a
 * Belgian IBAN shape and validates it. On save it sends the edited values back and opens signing
 * when the request succeeds. controls and navigator are lateinit, so they must be assigned before
 * an error state is read, a save result arrives or an error is shown.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.edit

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.model.responses.settings.SettingsExternalCashAccount
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.provider.data.CashAccountSettingsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.util.iban.IbanType
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditCashAccountViewModel(
    val settingsProvider: CashAccountSettingsProvider
) : ViewModel() {
    /**
     * validateIban reads resources from here, so reading either error state before this is set
     * throws.
     */
    lateinit var controls: ScreenControls
    lateinit var navigator: SignNavigator

    /**
     * Starts as Loading, and onSaveButtonClicked does nothing until this holds a success.
     */
    val dataState = mutableStateOf<NetworkDataState<SettingsCashAccountResponse>>(NetworkDataState.Loading)

    val firstAccountField = mutableStateOf(TextFieldValue(""))
    val secondAccountField = mutableStateOf(TextFieldValue(""))

    /**
     * Compose recomputes this whenever the first field's text changes, and it is null while the
     * input is valid or incomplete.
     */
    val firstAccountError = derivedStateOf {
        validateIban(firstAccountField.value.text)
    }
    private val belgianIban = IbanType.Belgium
    val secondAccountError = derivedStateOf {
        validateIban(secondAccountField.value.text)
    }
    /**
     * Replaced on each applySettings call, and null when the response carries no external account
     * list.
     */
    var externalAccounts: List<SettingsExternalCashAccount>? = null

    // Forces an upper-case "BE" prefix; input longer than 16 characters is ignored.
    fun formatIban(text: TextFieldValue, setter: (TextFieldValue) -> Unit) {
        val upperCase = text.text.toUpperCase(Locale.current)
        // Example: "b" becomes "BE", an emptied field also becomes "BE", and "12" becomes "BE12".
        val uppercaseWithCountry = if (upperCase.startsWith("BE")) upperCase else if ("BE".startsWith(upperCase)) "BE" else ("BE$upperCase")
        if (text.text.length <= 16) {
            val newValue = TextFieldValue(
                uppercaseWithCountry,
                TextRange(uppercaseWithCountry.length)
            )
            setter(newValue)
        }
    }

    fun validateIban(maybeIban: String): DalveZaValidation.Error? {
        // Only a complete 16-character value is checked, so shorter input counts as still being
        // typed and shows no error.
        return if (maybeIban.length == 16 && !belgianIban.isValid(maybeIban)) {
            DalveZaValidation.Error(controls.resources.getString(R.string.error_invalid_iban))
        } else {
            null
        }
    }

    internal fun applySettings(response: SettingsCashAccountResponse) {
        val external = response.externalCashAccounts
        externalAccounts = external
        // Only the first two external accounts are shown, and a missing one becomes an empty
        // field.
        val firstBankAccount =
            external?.getOrNull(0)?.value ?: ""
        val secondBankAccount =
            external?.getOrNull(1)?.value ?: ""
        firstAccountField.value = TextFieldValue(firstBankAccount, TextRange(firstBankAccount.length))
        secondAccountField.value = TextFieldValue(secondBankAccount, TextRange(secondBankAccount.length))
    }

    private var loadJob: Job? = null

    fun load() {
        // Cancelling the earlier job keeps a single collector of the provider state when load runs
        // again, as it does after signing.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            settingsProvider.state.collect(
                NetworkStateCollector(this@EditCashAccountViewModel)
            )
        }
    }

    fun onSaveButtonClicked() {
        viewModelScope.launch {
            // The edited values are copied onto the stored account entries, so their other
            // properties are sent unchanged.
            val settings = dataState.value.asSuccess()?.data ?: return@launch
            val backup = firstAccountField.value.text
            val secondBackup = secondAccountField.value.text

            val external = settings.externalCashAccounts
            // A field holding only the country prefix is sent as an empty account.
            val oldFirst = external?.getOrNull(0)?.copy(value = if (backup == "BE") "" else backup)
            val oldSecond = external?.getOrNull(1)?.copy(value = if (secondBackup == "BE") "" else secondBackup)

            // listOfNotNull drops a slot the server did not return, so with one stored account
            // only the first field is sent, whatever the second holds.
            val modified = SettingsCashAccountResponse(externalCashAccounts = listOfNotNull(oldFirst, oldSecond))
            settingsProvider.updateSettings(viewModelScope, modified) {
                handleSaveResult(it)
            }
        }
    }

    private suspend fun handleSaveResult(it: NetworkDataState<SignResponse>) {
        // An error becomes an on-screen message, while a success leads on to the sign screen.
        it.processWithDefaults(
            onError = {
                handleSaveError(it)
            },
            onSuccess = {
                handleSignResponse(it)
            })

    }

    private fun handleSaveError(it: BoleroServiceError) {
        controls.messageController.show(
            it.toBoleroMessage(
                resources = controls.resources
            )
        )
    }

    private fun handleSignResponse(signResponse: SignResponse) {
        // The registration id of the save request is handed to signing under the profile
        // authorization type.
        navigator.navigateToSign(-1, signResponse.registrationId.value, AuthorizationType.PROFILE)
    }

}
