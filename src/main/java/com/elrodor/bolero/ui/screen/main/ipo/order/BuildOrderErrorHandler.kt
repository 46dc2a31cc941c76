/*
 * Turns a failed order build into a user message and shows it through the view model's message
 * controller. Errors whose code matches MSH1385 get a fixed message from the order_failed_title
 * string. toBoleroMessage converts every other error.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.matchesName
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.state.BoleroMessage

internal class BuildOrderErrorHandler(private val viewModel: IpoOrderViewModel) {

    suspend operator fun invoke(error: BoleroServiceError?) {
        // The error is nullable, so its code reaches matchesName as null when no service error was
        // given.
        val boleroMessage = if (BoleroErrorCode.MSH1385.matchesName(error?.errorCode)) {
            BoleroMessage.Error(viewModel.controls.resources.getString(R.string.order_failed_title))
        } else {
            error.toBoleroMessage(viewModel.controls.resources)
        }

        viewModel.controls.messageController.show(boleroMessage)
    }
}
