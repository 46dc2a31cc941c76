/*
 * Renders the form for editing a contact's address, and sets up the view model that backs it.
 * EditContactAddressScreen runs a one-time setup effect. That effect logs the screen, gives the
 * view model its controls and a SignNavigator, starts a contact-info refresh and then collects
 * contact info. The field composables read their values from the view model's state holders. The
 * country is read-only. The house and box fields write back by direct assignment, while the city
 * and street fields send EditContactAddressFieldChange events through onEvent.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaAutoComplete
import com.elrodor.bolero.ui.component.common.input.model.DalveZaRegex
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
internal fun EditContactAddressScreen(
    controls: ScreenControls,
    screenModel: EditContactAddressViewModel,
) {
    val context = LocalContext.current
    // Remembered across recompositions and handed to the content, so the form keeps its scroll
    // position while view model state changes redraw it.
    val scrollState = rememberScrollState()

    // The key never changes, so this runs once when the screen enters composition. Recomposition
    // does not repeat the tracking, the refresh or the load. The controls and the navigator are
    // assigned before loading starts.
    LaunchedEffect(true) {
        // Tracking happens before the view model is wired or any loading starts, so the screen is
        // logged even if the refresh or collection later fails.
        controls.analyticsProvider.trackScreen(
            screen = AnalyticsScreen.TrackSettingsContactDetailsAddressScreen()
        )

        // A fresh SignNavigator is built from the same controls that the view model receives on
        // the next lines.
        val signNavigator = SignNavigator(controls)

        screenModel.controls = controls

        screenModel.navigator = signNavigator

        // The contact info refresh is non-silent and is started before collection.
        screenModel.contactInfoProvider.refresh(force = false)

        // Collects in this effect, so it stops when the screen leaves composition and starts
        // again when it re-enters.
        screenModel.observeContactInfo()
    }

    // This call sits outside the effect, so it runs on every recomposition; the handler passed to
    // it is empty, so this screen adds no action of its own to a sign result.
    SignNavigator.listenForSignResult(controls) {
    }

    BoleroScaffold(
        topBar = {
            EditContactHeaderContent(
                controls = controls,
                onCloseClick = {
                    controls.prevScreen()
                }
            )
        },
        // The loaded form scrolls under its save button; loading and errors fill the screen.
        content = EditContactAddressContent(screenModel, scrollState)
    )
}

@Composable
fun ContactAddressContent(screenModel: EditContactAddressViewModel) {
    // Fields are laid out top to bottom in this call order with 16dp between them: country, city,
    // street, then the number row.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The country is shown but cannot be edited
        DalveZa(
            title = stringResource(R.string.screen_edit_contact_address_field_country),
            value = screenModel.countryNameValue.value,
            onValueChange = {},
            enabled = false
        )

        CityFields(screenModel)

        StreetFields(screenModel)

        StreetNumberFields(screenModel)
    }
}

@Composable
fun StreetNumberFields(screenModel: EditContactAddressViewModel) {
    // The weights split the width left after the 8dp spacer in a 2:1 ratio, so a 308dp row gives
    // 200dp to the number field and 100dp to the box field.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        DalveZa(
            modifier = Modifier.weight(2f),
            title = stringResource(R.string.screen_edit_contact_address_field_street_number),
            value = screenModel.houseNumberValue.value,
            onValueChange = { newValue ->
                if (newValue.text.length <= 5) {
                    screenModel.houseNumberValue.value = newValue
                }
            },
            regexTester = DalveZaRegex.alphanumericRegex,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )

        Spacer(modifier = Modifier.width(8.dp))

        DalveZa(
            modifier = Modifier.weight(1f),
            title = stringResource(R.string.screen_edit_contact_address_field_box_number),
            value = screenModel.countryCodeValue.value,
            onValueChange = { newValue ->
                if (newValue.text.length <= 9) {
                    screenModel.countryCodeValue.value = newValue
                }
            },
            regexTester = DalveZaRegex.alphanumericRegex,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
    }
}

@Composable
fun CityFields(screenModel: EditContactAddressViewModel) {
    // All four values are read once here and passed down, so the autocomplete draws text,
    // selection, suggestions and spinner from one consistent snapshot.
    val cityValue = screenModel.cityValue.value
    val selectedCity = screenModel.selectedCity.value
    val citySuggestions = screenModel.citySuggestions.value
    val isLoadingCities = screenModel.isLoadingCities.value

    DalveZaAutoComplete(
        title = stringResource(R.string.screen_edit_contact_address_field_city),
        currentValue = cityValue,
        currentItem = selectedCity,
        items = citySuggestions,
        isLoading = isLoadingCities,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        regexTester = DalveZaRegex.addressRegex,
        onValueChange = { screenModel.onEvent(EditContactAddressFieldChange.CityEdited(it)) },
        onItemSelected = { screenModel.onEvent(EditContactAddressFieldChange.CitySelected(it)) }
    )
}

@Composable
fun StreetFields(screenModel: EditContactAddressViewModel) {
    // Drives the field's error styling; it is the only field in this form that receives an isError
    // value.
    val hasStreetError = screenModel.hasStreetError.value

    DalveZaAutoComplete(
        title = stringResource(R.string.screen_edit_contact_address_field_street),
        currentValue = screenModel.getValueTextField().text,
        currentItem = screenModel.getValueTextField(),
        items = screenModel.pendingCities.value,
        isError = hasStreetError,
        isLoading = screenModel.isSaving.value,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        regexTester = DalveZaRegex.addressRegex,
        onValueChange = { screenModel.onEvent(EditContactAddressFieldChange.Street(it)) },
        onItemSelected = { screenModel.onEvent(EditContactAddressFieldChange.City(it)) }
    )
}
