/*
 * Holds the address edit form as Compose state that the UI reads and this package's extension
 * functions write. observeContactInfo mirrors provider updates into networkState and, on success,
 * calls applyContactInfo to fill the fields. City suggestion loading toggles isLoadingCities and
 * fills citySuggestions. Form validity, change detection and city picker enablement come from
 * createAddressFormState through derivedStateOf. They update when a state it reads changes.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.settings.SettingsAddressValue
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job

class EditContactAddressViewModel(
    internal val contactInfoProvider: ContactInfoProvider,
    internal val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {
    /**
     * navigator and controls must be assigned before use. applyContactInfo reads
     * controls.resources, and reading either property unassigned throws.
     */
    internal lateinit var navigator: SignNavigator
    internal lateinit var controls: ScreenControls
    internal var loadJob: Job? = null
    /**
     * Set by applyContactInfo to the address oldValue, or to value when oldValue is null. It is
     * null when the response has no address.
     */
    internal var address: SettingsAddressValue? = null

    /**
     * Starts as Loading until observeContactInfo copies the first provider state.
     */
    internal val networkState = mutableStateOf<NetworkDataState<SettingsContactInfoResponse>>(NetworkDataState.Loading)
    internal val streetValue = mutableStateOf(TextFieldValue(""))
    internal val houseNumberValue = mutableStateOf(TextFieldValue(""))
    internal val countryCodeValue = mutableStateOf(TextFieldValue(""))
    internal val cityValue = mutableStateOf(TextFieldValue(""))
    internal val countryNameValue = mutableStateOf(TextFieldValue(""))
    /**
     * Stays null until applyContactInfo builds it. The city field text is derived from this pair.
     */
    internal val cityWithPostalCode = mutableStateOf<CityWithPostalCode?>(null)

    /**
     * derivedStateOf re-runs createAddressFormState only when a state it read changes, so
     * recomposition does not rebuild the form state each time.
     */
    internal val isFormValid by derivedStateOf { createAddressFormState().isFormValid }

    /**
     * Holds text forms of CityWithPostalCode, written by showCitySuggestions.
     */
    internal val citySuggestions = mutableStateOf<List<String>>(emptyList())
    private var suggestionsJob: Job? = null
    /**
     * Set true by startLoadingCities and false by stopLoadingCities or showCitySuggestions.
     */
    internal val isLoadingCities = mutableStateOf(false)
    internal val selectedCity = mutableStateOf<CityWithPostalCode?>(null)
    internal val pendingCities = mutableStateOf<List<String>>(emptyList())
    internal val isSaving = mutableStateOf(false)

    private val hasChanges by derivedStateOf { createAddressFormState().hasChanges }
    internal val isCityPickerEnabled by derivedStateOf { createAddressFormState().isCityPickerEnabled() }

    fun getCityWithPostalCode(): CityWithPostalCode? = cityWithPostalCode.value

    fun getStreetValue(): TextFieldValue = streetValue.value

    /**
     * Empties street, house number and the box number field only. City, country name,
     * cityWithPostalCode and address keep their values.
     */
    fun clearInputs() {
        streetValue.value = TextFieldValue("")
        houseNumberValue.value = TextFieldValue("")
        countryCodeValue.value = TextFieldValue("")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
