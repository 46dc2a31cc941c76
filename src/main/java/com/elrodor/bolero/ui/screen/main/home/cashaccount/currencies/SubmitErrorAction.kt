/*
 * Ends a failed submit by dismissing the loading dialog, then shows the error as a user message
 * built with the model's resources.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal class SubmitErrorAction(
    private val model: CashAccountConvertViewModel
) {

    suspend operator fun invoke(error: BoleroServiceError) {
        model.controls.loadingController.dismissDialog()
        model.controls.messageController.show(
            error.toBoleroMessage(
                resources = model.controls.resources,
            )
        )
    }
}
