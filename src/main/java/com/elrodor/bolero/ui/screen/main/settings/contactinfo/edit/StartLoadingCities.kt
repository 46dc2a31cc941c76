package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

/**
 * Marks city suggestions as loading. It is passed to process as onLoading.
 */
internal fun EditContactAddressViewModel.startLoadingCities () {
    isLoadingCities.value = true
}
