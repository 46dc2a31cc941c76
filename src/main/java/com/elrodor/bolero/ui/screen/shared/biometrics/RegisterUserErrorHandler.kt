/*
 * Reports a failed user registration: the loading dialog is dismissed first, then the error
 * becomes a message built with the app resources and is shown.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

suspend fun BiometricsViewModel.handleRegisterUserError(error: BoleroServiceError) {
    controls.loadingController.dismissDialog()
    val message = error.toBoleroMessage(controls.resources)
    controls.messageController.show(message)
}

fun BiometricsViewModel.registerUserOnError(): suspend (BoleroServiceError) -> Unit = { error ->
    handleRegisterUserError(error)
}
