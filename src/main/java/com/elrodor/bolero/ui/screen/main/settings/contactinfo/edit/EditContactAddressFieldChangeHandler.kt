/*
 * Applies an edit or a picked suggestion to the address form state in the view model, choosing by
 * kind: city typing, street typing, picking a city suggestion, or picking a street suggestion.
 * Typing in either field cancels the suggestion load held in the shared loadJob before launching a
 * new one, so only the latest search is kept. Picking a suggestion starts no search.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditContactAddressFieldChangeHandler(val viewModel: EditContactAddressViewModel, val kind: Int): (Any?) -> Unit {
    override fun invoke(newValue: Any?) {
        when (kind) {
            0 -> {
                newValue as TextFieldValue
                // Only the text is compared, so a cursor or selection move still restarts the
                // search but keeps the picked city.
                val cityChanged = newValue.text != viewModel.cityValue.value.text
                viewModel.cityValue.value = newValue

                val parsed = CityWithPostalCode.parse(viewModel.cityValue.value.text.trim())
                // A parsed postal code takes priority over the city name as the search query.
                val query = parsed.postalCode ?: parsed.city

                viewModel.selectedCity.value = parsed
                viewModel.isLoadingCities.value = true

                viewModel.loadJob?.cancel()
                viewModel.loadJob = viewModel.viewModelScope.launch {
                    viewModel.loadCitySuggestions(query)
                }

                if (cityChanged) {
                    viewModel.cityWithPostalCode.value = null
                    viewModel.clearInputs()
                }
            }

            1 -> {
                newValue as TextFieldValue
                // Street input is limited to 50 characters
                if (newValue.text.length <= 50) {
                    // A longer edit is dropped whole, leaving the previous text in place.
                    viewModel.streetValue.value = newValue
                    val postalCode = viewModel.cityWithPostalCode.value?.postalCode
                    // Street suggestions need the postal code of a picked city; before one is
                    // picked, only the text is stored.
                    if (postalCode != null) {
                        val street = viewModel.streetValue.value.text
                        viewModel.isLoadingStreetNames.value = true

                        viewModel.loadJob?.cancel()
                        viewModel.loadJob = viewModel.viewModelScope.launch {
                            viewModel.loadStreetNameSuggestions(street, postalCode)
                        }
                    }
                }
            }

            2 -> {
                newValue as String
                viewModel.cityWithPostalCode.value = CityWithPostalCode.parse(newValue)
                // The field text is rewritten from the parsed value, so it shows what toString
                // produces rather than the raw suggestion. Setting it here does not go through
                // kind 0, so no city search starts.
                viewModel.cityValue.value = TextFieldValue(text = viewModel.cityWithPostalCode.value.toString())
                viewModel.clearInputs()
            }

            else -> {
                newValue as String
                // TextFieldValue(newValue) places the cursor at the start of the text, and no
                // street search is started.
                viewModel.streetValue.value = TextFieldValue(newValue)
            }
        }
    }
}
