/*
 * Hides the loader and shows the error as a message; a null error, sent by the exception handler,
 * is also converted by toBoleroMessage.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

class SelectCurrencyErrorBlock(private val model: AddCashAccountViewModel) {
    suspend operator fun invoke(error: BoleroServiceError?) {
        model.controls.loadingController.dismissDialog()
        model.controls.messageController.show(error.toBoleroMessage(model.controls.resources))
    }
}
