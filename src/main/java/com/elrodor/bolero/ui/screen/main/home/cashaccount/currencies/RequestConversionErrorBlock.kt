/*
 * Converts a BoleroServiceError into a message using the screen controls' resources and shows it
 * through their messageController, without changing conversionBuilder.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

/**
 * Shows the error of the conversion request.
 */
internal class RequestConversionErrorBlock(
    private val viewModel: CashAccountConvertViewModel
) {
    suspend operator fun invoke(
        serviceError: BoleroServiceError,
    ) {
        val screenControls = viewModel.controls
        val errorMessage = serviceError.toBoleroMessage(screenControls.resources)
        screenControls.messageController.show(errorMessage)
    }
}
