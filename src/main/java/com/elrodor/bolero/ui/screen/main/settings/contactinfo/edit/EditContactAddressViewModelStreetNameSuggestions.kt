/*
 * Sets the shared isSaving flag while street names load and clears it afterwards; any error passed
 * in is ignored.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.error.BoleroServiceError

internal suspend fun EditContactAddressViewModel.streetNameLoadingStarted() {
    isSaving.value = true
}

internal suspend fun EditContactAddressViewModel.streetNameLoadingFinished(
    error: BoleroServiceError?,
) {
    isSaving.value = false
}
