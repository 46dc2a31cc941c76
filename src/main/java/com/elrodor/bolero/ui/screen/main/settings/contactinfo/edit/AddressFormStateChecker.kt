package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Kind 0 saves, 1 checks the form is complete, 2 checks that a city was chosen, and any other kind
 * checks for edits.
 */
class AddressFormStateChecker(val viewModel: EditContactAddressViewModel, val kind: Int): () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> { viewModel.viewModelScope.launch {
                viewModel.onSaveButtonClicked()
            }
                // Returns Unit so this instance can serve as a () -> Unit click handler.
                Unit }

            1 -> { val street = viewModel.streetValue.text
                val no = viewModel.houseNumberValue.value.text
                val city = viewModel.cityWithPostalCode?.city
                val postalCode = viewModel.cityWithPostalCode?.postalCode

                // City and postal code come only from a chosen suggestion, so typed city text
                // alone never fills them.
                val allFilled = listOf(street, no, city, postalCode)
                    .all { !it.isNullOrBlank() }
                viewModel.isCityPickerEnabled.value && allFilled }

            2 -> { viewModel.cityWithPostalCode != null }

            else -> { val initialAddress = viewModel.address
                val initialStreet = initialAddress?.street?.trim()
                val initialHouseNumber = initialAddress?.houseNumber?.trim()
                val initialCountryCode = initialAddress?.countryCode?.trim()
                val initialPostalCode = initialAddress?.postalCode?.trim()
                val initialCity = initialAddress?.city?.trim()

                val cityParsed = CityWithPostalCode.parse(viewModel.cityValue.value.text.trim())

                // Comparisons trim and ignore case, and postal code and city must both match. With
                // no stored address, every field counts as changed.
                val hasChanges =
                    !initialStreet.equals(viewModel.streetValue.text.trim(), ignoreCase = true) ||
                            !initialHouseNumber.equals(viewModel.houseNumberValue.value.text.trim(), ignoreCase = true) ||
                            !initialCountryCode.equals(viewModel.countryCodeValue.value.text.trim(), ignoreCase = true) ||
                            !(cityParsed.postalCode.equals(initialPostalCode, ignoreCase = true) &&
                                    cityParsed.city.equals(initialCity, ignoreCase = true))

                hasChanges }
        }
    }
}
