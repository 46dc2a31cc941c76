/*
 * Answers questions about the edit-address form from the view model's current field state,
 * choosing by kind: start the save, check that the required fields are filled, check that a city
 * has been picked, or check whether the form differs from the stored address. Every branch reads
 * the same view model. Only kind 0 has a side effect.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddressFormStateChecker(val viewModel: EditContactAddressViewModel, val kind: Int): () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 starts the save in the view model's scope and returns Unit at once, so it can
            // serve as a click handler while the save finishes later.
            0 -> { viewModel.viewModelScope.launch {
                viewModel.onSaveButtonClicked()
            }
                Unit }

            1 -> { val street = viewModel.streetValue.value.text
                val no = viewModel.houseNumberValue.value.text
                val city = viewModel.cityWithPostalCode.value?.city
                val postalCode = viewModel.cityWithPostalCode.value?.postalCode

                // A null city or postal code counts as unfilled, as does blank text; for example,
                // street "Main" with number "  " gives false.
                val allFilled = listOf(street, no, city, postalCode)
                    .all { !it.isNullOrBlank() }
                viewModel.isCityPickerEnabled && allFilled }

            2 -> { viewModel.cityWithPostalCode.value != null }

            else -> { val initialAddress = viewModel.address
                // Kind 3 and any other value compare each trimmed stored field with the trimmed
                // input, ignoring case. A null stored field never equals input text, so when there
                // is no stored address the result is always true.
                val initialStreet = initialAddress?.streetName?.trim()
                val initialHouseNumber = initialAddress?.streetNumber?.trim()
                // The stored boxNumber is matched against the countryCodeValue field.
                val initialCountryCode = initialAddress?.boxNumber?.trim()
                val initialPostalCode = initialAddress?.postalCode?.trim()
                val initialCity = initialAddress?.locality?.trim()

                // City and postal code count as unchanged only when both parsed parts match the
                // stored ones.
                val cityParsed = CityWithPostalCode.parse(viewModel.cityValue.value.text.trim())

                val hasChanges =
                    !initialStreet.equals(viewModel.streetValue.value.text.trim(), ignoreCase = true) ||
                            !initialHouseNumber.equals(viewModel.houseNumberValue.value.text.trim(), ignoreCase = true) ||
                            !initialCountryCode.equals(viewModel.countryCodeValue.value.text.trim(), ignoreCase = true) ||
                            !(cityParsed.postalCode.equals(initialPostalCode, ignoreCase = true) &&
                                    cityParsed.city.equals(initialCity, ignoreCase = true))

                hasChanges }
        }
    }
}
