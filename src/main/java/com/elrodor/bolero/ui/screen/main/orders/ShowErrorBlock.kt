/*
 * Handles an error state: dismisses the loading dialog, shows the error as a message, then reports
 * its errorCode, or an empty string when the error or its code is null.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal class ShowErrorBlock(private val viewModel: OrderViewModel) {
    suspend fun run(error: BoleroServiceError?) {
        viewModel.controls.loadingController.dismissDialog()
        viewModel.controls.messageController.show(error.toBoleroMessage(viewModel.controls.resources))
        viewModel.reportOrderError(error?.errorCode ?: "")
    }
}
