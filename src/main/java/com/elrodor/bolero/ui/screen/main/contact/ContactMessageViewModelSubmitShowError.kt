/*
 * Ends a failed submit by closing the loading dialog, then shows the error as a message built with
 * the app resources.
 */
package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal suspend fun ContactMessageViewModel.showSubmitError(error: BoleroServiceError) {
    controls.loadingController.dismissDialog()
    controls.messageController.show(error.toBoleroMessage(controls.resources))
}
