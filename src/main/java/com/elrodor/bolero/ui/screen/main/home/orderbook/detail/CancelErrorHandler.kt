/*
 * Converts a BoleroServiceError into a message using the screen's resources and shows it through
 * the message controller; viewModel.controls must already be assigned.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal class CancelErrorHandler(
    val viewModel: OrderDetailViewModel
) : suspend (BoleroServiceError) -> Unit {

    override suspend fun invoke(error: BoleroServiceError) {
        val boleroMessage = error.toBoleroMessage(viewModel.controls.resources)
        viewModel.controls.messageController.show(boleroMessage)
    }
}
