/*
 * Turns a service error into a message using the controls' resources and shows it through the
 * message controller.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal fun IpoOrderViewModel.showMifidError(error: BoleroServiceError) {
    val message = error.toBoleroMessage(controls.resources)
    controls.messageController.show(message)
}
