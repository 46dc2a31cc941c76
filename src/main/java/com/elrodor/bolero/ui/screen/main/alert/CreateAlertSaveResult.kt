package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.alerts.CreateAlertResponse
import com.elrodor.bolero.data.state.BoleroMessage

/** A save is running: the screen shows its spinner instead of the form. */
internal suspend fun CreateAlertViewModel.onSaveLoading() {
    isSubmitting.value = true
}

/** The save failed: the form comes back and the error is shown. */
internal suspend fun CreateAlertViewModel.onSaveError(error: BoleroServiceError?) {
    isSubmitting.value = false
    controls.messageController.show((error ?: BoleroServiceError()).toBoleroMessage(controls.resources))
}

/**
 * The server answered: its failure messages win, an empty row list means nothing was created,
 * otherwise the screen is left and the creation confirmed.
 */
internal suspend fun CreateAlertViewModel.onSaveSuccess(response: CreateAlertResponse) {
    isSubmitting.value = false
    val failures = response.failureMessages?.takeIf { it.isNotEmpty() }?.joinToString("\n")
    when {
        failures != null -> controls.messageController.show(BoleroMessage.Error(failures))
        response.rows?.isEmpty() == true -> controls.messageController.show(
            BoleroMessage.Error(controls.resources.getString(R.string.AlertSummary_creationCountEmpty)),
        )
        else -> {
            controls.navController.popBackStack()
            controls.messageController.show(
                BoleroMessage.Success(description = controls.resources.getString(R.string.AlertSummary_creationSuccess)),
            )
        }
    }
}
