/*
 * Turns a failed save into an error message shown by the message controller.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.util.namelookup.TranslationNameLookup

internal suspend fun handleSaveError(error: BoleroServiceError?, controller: EditContactAddressViewModel) {
    // Tries the translation for the error code, then the service's own message, then a generic
    // network error string; a null error falls through to that last string.
    val errorMessage = TranslationNameLookup(controller.controls.resources, "common_exceptions_errorcodes", true)
                           .lookupOrNull(error?.errorCode)
                           ?: error?.message
                           ?: controller.controls.resources.getString(R.string.common_postpone_networkerror)
    controller.controls.messageController.show(BoleroMessage.Error(errorMessage))
}
