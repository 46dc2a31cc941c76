/*
 * Routes a city suggestions result through process, which calls the loading, error or success
 * callback that matches its state.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.CityAutoCompleteResponse

internal suspend fun EditContactAddressViewModel.loadCitySuggestionsRequest () {
    // The state built here is an Error holding null. If onError receives that null, a new
    // BoleroServiceError is passed instead, so stopLoadingCities always gets a value.
    val result = NetworkDataState.Error<CityAutoCompleteResponse>(null)
    process(
        state = result,
        onLoading = { startLoadingCities() },
        onError = { stopLoadingCities(it ?: BoleroServiceError()) },
        onSuccess = { showCitySuggestions(it) }
    )
}
