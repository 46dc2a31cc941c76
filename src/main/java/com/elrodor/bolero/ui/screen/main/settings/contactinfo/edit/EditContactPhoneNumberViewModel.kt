/*
 * Drives a screen for editing a home and a mobile phone number. load() collects the provider's
 * state into loadState, seeds both text fields through applyPhonePrefix and sets each field's
 * enabled flag from its entry's updateable value. The derived states primaryError, secondaryError,
 * canSave and isSaving recompute from loadState and the two text fields. onSaveButtonClicked
 * writes the edited texts into a copied number list and sends it with contactInfoProvider.update.
 * controls and navigator must be assigned before validation or saving runs, because validation
 * reads controls.resources and a successful save navigates.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSaving
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.util.validator.PhoneValidator
import com.elrodor.bolero.data.util.validator.ValidationResult
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.namelookup.TranslationNameLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditContactPhoneNumberViewModel(
    internal val contactInfoProvider: ContactInfoProvider
) : ViewModel() {

    /**
     * Must be set before load succeeds, since the error states then call validatePhoneNumber,
     * which reads controls.resources.
     */
    lateinit var controls: ScreenControls
    lateinit var navigator: SignNavigator

    /**
     * Every derived value reads response data only while this holds a success state.
     */
    internal val loadState = mutableStateOf<NetworkDataState<SettingsContactInfoResponse>>(NetworkDataState.Loading)
    /**
     * Starts at the prefix so the field shows it before any data arrives.
     */
    var phoneNumber by mutableStateOf(TextFieldValue("0032"))
    var secondaryPhoneNumber by mutableStateOf(TextFieldValue("0032"))

    val primaryEnabled = mutableStateOf(false)
    val secondaryEnabled = mutableStateOf(false)

    /**
     * Null unless data is loaded, the field is enabled, a home entry exists and the text differs
     * from both value and oldValue, so an untouched number never shows an error.
     */
    val primaryError by derivedStateOf {
        loadState.value.asSuccess()?.data?.takeIf { primaryEnabled.value }?.findHomePhoneNumber()?.let {
            phoneNumber.takeIf { number ->
                number.text != it.value && number.text != it.oldValue
            }?.let { number ->
                validatePhoneNumber(number.text)
            }
        }
    }

    val secondaryError by derivedStateOf {
        loadState.value.asSuccess()?.data?.takeIf { secondaryEnabled.value }?.findMobilePhoneNumber()?.let {
            secondaryPhoneNumber.takeIf { number ->
                number.text != it.value && number.text != it.oldValue
            }?.let { number ->
                validatePhoneNumber(number.text)
            }
        }
    }

    /**
     * home and mobile fall back to findGofImmoNumber when their own entry is missing. Saving needs
     * no field errors and a valid mobile (non-empty text, or an updateable mobile entry), plus
     * either an updateable entry whose text changed or a configured state (a non-updateable
     * house-number entry, or any mobile entry).
     */
    val canSave by derivedStateOf {
        val response = loadState.value.asSuccess()?.data ?: return@derivedStateOf false
        val home = response.takeIf { response.findHomePhoneNumber() != null }?.findHomePhoneNumber() ?: response.findGofImmoNumber()
        // Clearing the number counts as an update only when the entry is updateable; any non-empty
        // changed text counts.
        val homeUpdated =
            home?.value != phoneNumber.text && home?.oldValue != phoneNumber.text && ((phoneNumber.text.isEmptyNumber() && home?.updateable == true) || (!phoneNumber.text.isEmptyNumber()))
        val mobile =
            response.takeIf { response.findMobilePhoneNumber() != null }?.findMobilePhoneNumber() ?: response.findGofImmoNumber()
        val mobileUpdated = (mobile?.value != secondaryPhoneNumber.text && mobile?.oldValue != secondaryPhoneNumber.text) && (mobile?.updateable == true || !secondaryPhoneNumber.text.isEmptyNumber())
        val configured = response.phoneNumbers?.any {
            it.isHouseNumber && !it.updateable
        } == true || response.findMobilePhoneNumber() != null
        val validMobileNumber =
            !secondaryPhoneNumber.text.isEmptyNumber() || (mobile != null && mobile.updateable)
        primaryError == null && secondaryError == null
                && validMobileNumber
                && ((homeUpdated && home?.updateable == true) || (mobileUpdated && mobile?.updateable == true) || configured)

    }

    val isSaving by derivedStateOf { loadState.value.asSaving() != null }

    /**
     * Keeps only digits and forces the "0032" prefix, then reports the result through
     * onValueChanged.
     */
    internal fun applyPhonePrefix(oldValue: TextFieldValue, newValue: TextFieldValue, onValueChanged: (TextFieldValue) -> Unit) {
        // Filter out non-digit characters
        var filteredNumber = newValue.text.filter { it.isDigit() }

        // Make sure the number starts with 0032
        if (!filteredNumber.startsWith("0032")) {
            // If the user deleted a part of the prefix
            if (filteredNumber.length < 4) {
                // Example: "003" has only 3 digits and is reset to "0032".
                filteredNumber = startingPrefix
            } else {
                // Example: "+32 470" filters to "32470" and becomes "003232470".
                filteredNumber = startingPrefix + filteredNumber
            }
        } else {
            // If no change, apply back the exact value we received with the correct cursor position
            if (oldValue.text == newValue.text) {
                // Returning the untouched value keeps the user's selection; every other path moves
                // the cursor to the end.
                onValueChanged(newValue)
                return
            }
        }

        // Return the modified number with the cursor at the end
        onValueChanged(TextFieldValue(filteredNumber, TextRange(filteredNumber.length)))
    }

    private fun String.isEmptyNumber() = PhoneValidator.isEmptyNumber(this)

    /**
     * An empty number is never reported as invalid here; other text is checked with
     * PhoneValidator.
     */
    internal fun String.isInvalidPhoneNumber(): Boolean {
        return if (isEmptyNumber()) {
            false
        } else {
            !PhoneValidator.validatePhone(this, controls.resources).isValid()
        }
    }

    /**
     * Only a ValidationResult.Invalid yields an error carrying its message; any other result gives
     * null. Unlike isInvalidPhoneNumber, empty numbers are not exempted.
     */
    fun validatePhoneNumber(value: String): DalveZaValidation.Error? {
        return PhoneValidator.validatePhone(value, controls.resources).let {
            when (it) {
                is ValidationResult.Invalid -> {
                    DalveZaValidation.Error(it.message)
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Holds the running collection so that a repeated load() cancels the previous collector
     * instead of stacking a second one.
     */
    private var loadJob: Job? = null

    fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Every success emission reseeds both fields from oldValue, else value, else the
            // prefix, replacing any text typed since.
            contactInfoProvider.state.collect { state ->
                loadState.value = state
                processWithDefaults(state, onSuccess = { contactInfo ->
                    applyPhonePrefix(phoneNumber, TextFieldValue(contactInfo?.findHomePhoneNumber()?.let { it.oldValue ?: it.value } ?: startingPrefix)) { phoneNumber = it }
                    applyPhonePrefix(secondaryPhoneNumber, TextFieldValue(contactInfo?.findMobilePhoneNumber()?.let { it.oldValue ?: it.value } ?: startingPrefix)) { secondaryPhoneNumber = it }
                    primaryEnabled.value = contactInfo?.findHomePhoneNumber()?.updateable ?: false
                    secondaryEnabled.value = contactInfo?.findMobilePhoneNumber()?.updateable ?: false
                })
            }
        }
    }

    /**
     * Does nothing unless data has loaded successfully.
     */
    fun onSaveButtonClicked() {
        viewModelScope.launch {
            (loadState.value.asSuccess()?.data ?: return@launch).let { response ->
                val updatedNumber = SettingsContactInfoResponse(phoneNumbers = response.phoneNumbers?.map { it.copy() })
                // Numbers that count as empty are sent as an empty string.
                val primaryNumber = if (phoneNumber.text.isEmptyNumber()) "" else phoneNumber.text
                val mobileNumber = if (secondaryPhoneNumber.text.isEmptyNumber()) "" else secondaryPhoneNumber.text
                updatedNumber.findHomePhoneNumber()?.value = primaryNumber
                updatedNumber.findMobilePhoneNumber()?.value = mobileNumber

                // Remove the "PHON-WORK" number
                updatedNumber.phoneNumbers = updatedNumber.phoneNumbers?.filter { !(it.type == "PHON" && it.subType == "WORK") }

                // On error, the message text is the translated error code, then the service
                // message, then a generic string. On success, the user is sent to signing with
                // this update's registrationId.
                contactInfoProvider.update(viewModelScope, updatedNumber) {
                    processWithDefaults(state = it, onError = { boleroServiceError ->
                        controls.messageController.show(
                            BoleroMessage.Error(
                                description = TranslationNameLookup(
                                    controls.resources, "common_exceptions_errorcodes", true
                                ).lookupOrNull(boleroServiceError?.errorCode) ?: boleroServiceError?.message ?: controls.resources.getString(
                                    R.string.common_error_unexpected
                                )
                            )
                        )
                    }, onSuccess = { navigator.navigateToSign(requestCode = -1, authorizationType = AuthorizationType.CONTACT_INFO, registrationId = it.registrationId.value) })
                }
            }
        }
    }

    companion object {
        /**
         * Seed and reset value for both fields.
         */
        private const val startingPrefix = "0032"
    }
}
