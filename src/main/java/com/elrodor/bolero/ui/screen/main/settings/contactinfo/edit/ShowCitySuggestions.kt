/*
 * Turns an autocomplete response into display strings by pairing each city with its postal code.
 * They use the same text form the city field shows.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.CityAutoCompleteResponse

internal fun EditContactAddressViewModel.showCitySuggestions (result: CityAutoCompleteResponse) {
    // Loading ends before the list is built. An empty cities list leaves the suggestions empty.
    isLoadingCities.value = false
    // Show autocomplete results
    val cities = result.cities.map { cityData ->
        CityWithPostalCode(
            postalCode = cityData.postalCode,
            city = cityData.cityName
        )
    }

    citySuggestions.value = cities.map { it.toString() }
}
