package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

/**
 * The address form's checks, read from the view model's state when called (so derivedStateOf
 * follows the fields they read): the same checks as AddressFormStateChecker kinds 1, 2 and other.
 */
internal class AddressFormState(private val viewModel: EditContactAddressViewModel) {

    /** A city with postal code was chosen from the suggestions. */
    fun isCityPickerEnabled(): Boolean = viewModel.cityWithPostalCode.value != null

    /** Street, house number, city and postal code are all filled and a city was chosen. */
    val isFormValid: Boolean
        get() {
            val chosen = viewModel.cityWithPostalCode.value
            val allFilled = listOf(
                viewModel.streetValue.value.text,
                viewModel.houseNumberValue.value.text,
                chosen?.city,
                chosen?.postalCode,
            ).all { !it.isNullOrBlank() }
            return isCityPickerEnabled() && allFilled
        }

    /**
     * Any field differs from the address the form was filled from (trimmed, ignoring case; postal
     * code and city together). With no stored address every field counts as changed.
     */
    val hasChanges: Boolean
        get() {
            val initial = viewModel.address
            val cityParsed = CityWithPostalCode.parse(viewModel.cityValue.value.text.trim())
            return !initial?.streetName?.trim().equals(viewModel.streetValue.value.text.trim(), ignoreCase = true) ||
                !initial?.streetNumber?.trim().equals(viewModel.houseNumberValue.value.text.trim(), ignoreCase = true) ||
                !initial?.boxNumber?.trim().equals(viewModel.countryCodeValue.value.text.trim(), ignoreCase = true) ||
                !(cityParsed.postalCode.equals(initial?.postalCode?.trim(), ignoreCase = true) &&
                    cityParsed.city.equals(initial?.locality?.trim(), ignoreCase = true))
        }
}

internal fun EditContactAddressViewModel.createAddressFormState(): AddressFormState = AddressFormState(this)
