package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.CityAutoCompleteResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest

/**
 * An edit of the address form, as the address screen reports it. Each kind is applied by
 * [EditContactAddressFieldChangeHandler] with the matching kind number.
 */
sealed class EditContactAddressFieldChange(internal val kind: Int, internal val value: Any?) {
    /** The city field's text was typed. */
    class CityEdited(value: TextFieldValue) : EditContactAddressFieldChange(0, value)

    /** The street field's text was typed. */
    class Street(value: TextFieldValue) : EditContactAddressFieldChange(1, value)

    /** A city suggestion ("postal code city") was picked. */
    class CitySelected(value: String) : EditContactAddressFieldChange(2, value)

    /** A suggestion of the street field was picked. */
    class City(value: String) : EditContactAddressFieldChange(3, value)
}

/** Applies [change] to the form. */
internal fun EditContactAddressViewModel.onEvent(change: EditContactAddressFieldChange) =
    EditContactAddressFieldChangeHandler(this, change.kind)(change.value)

/**
 * Follows the contact info provider for as long as the view model lives: each state is shown and
 * each loaded address refills the form.
 */
internal fun EditContactAddressViewModel.load() {
    viewModelScope.launch { observeContactInfo() }
}

/** The street name lookup's busy flag (the lookups share isSaving as their busy flag). */
internal val EditContactAddressViewModel.isLoadingStreetNames get() = isSaving

/** Looks up the cities matching [city] (a name or a postal code), after the debounce delay. */
internal suspend fun EditContactAddressViewModel.loadCitySuggestions(city: String) =
    coroutineScope { loadCitySuggestions(this, city) }

/** Looks up the streets of [postalCode] that match [street], after the debounce delay. */
internal suspend fun EditContactAddressViewModel.loadStreetNameSuggestions(street: String, postalCode: String) =
    coroutineScope { loadStreetNameSuggestions(street, postalCode, this@loadStreetNameSuggestions) }

/** The city lookup started: the city field shows its busy state. */
internal suspend fun EditContactAddressViewModel.cityLoadingStarted() = startLoadingCities()

/** The city lookup failed: the busy state ends, the suggestions stay as they were. */
internal suspend fun EditContactAddressViewModel.cityLoadingFinished(error: BoleroServiceError?) =
    stopLoadingCities(error ?: BoleroServiceError())

/** The city lookup answered: its cities become the suggestions. */
internal suspend fun EditContactAddressViewModel.citySuggestionsLoaded(response: CityAutoCompleteResponse) =
    showCitySuggestions(response)

/** The handler of a city lookup that failed outside its own error handling. */
internal fun EditContactAddressViewModel.networkExceptionHandler(scope: CoroutineScope) =
    CitySuggestionsErrorHandler(scope, this)

/** The handler of a street name lookup that failed outside its own error handling. */
internal fun CoroutineScope.networkRequestHandler(viewModel: EditContactAddressViewModel) =
    NetworkRequestExceptionHandler(this, viewModel)

/** Sends the street name lookup [request] and hands its answer to [viewModel]. */
internal suspend fun CoroutineScope.networkRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    viewModel: EditContactAddressViewModel,
) = requestStreetNames(serviceRequestHandler, request, networkRequestHandler(viewModel), this, viewModel)

/** The street field's value. */
internal fun EditContactAddressViewModel.getValueTextField(): TextFieldValue = getStreetValue()

/**
 * A street is filled in while no city with postal code has been chosen: streets are looked up
 * (and checked) only within a chosen city, so such a street can't be right.
 */
internal val EditContactAddressViewModel.hasStreetError: State<Boolean>
    get() = derivedStateOf { streetValue.value.text.isNotBlank() && cityWithPostalCode.value == null }

/** Goes back to the previous screen. */
internal fun ScreenControls.prevScreen() {
    navController.popBackStack()
}

/** The header of the address form: its title and a back button that runs [onCloseClick]. */
@Composable
internal fun EditContactHeaderContent(controls: ScreenControls, onCloseClick: () -> Unit) =
    BoleroHeaderWithTitle(title = stringResource(2131822569), onBackButtonClicked = onCloseClick)
