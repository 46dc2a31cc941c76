/*
 * Converts a service error to a message using the controls' resources and shows it through the
 * message controller.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

fun CorporateActionDetailViewModel.showSignError(error: BoleroServiceError) {
    val boleroError = error.toBoleroMessage(controls.resources)
    controls.messageController.show(boleroError)
}
