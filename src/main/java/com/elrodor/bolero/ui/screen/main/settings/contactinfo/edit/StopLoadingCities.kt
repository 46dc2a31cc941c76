package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.error.BoleroServiceError

/**
 * Ends the city suggestion loading state when the request reports an error.
 */
internal fun EditContactAddressViewModel.stopLoadingCities (result: BoleroServiceError) {
    isLoadingCities.value = false
}
