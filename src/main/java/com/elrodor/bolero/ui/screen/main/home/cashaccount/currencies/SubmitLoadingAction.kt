/*
 * Shows the loading dialog through the model's controls when a submit starts.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

internal class SubmitLoadingAction(
    private val model: CashAccountConvertViewModel
) {

    suspend operator fun invoke() {
        model.controls.loadingController.showDialog()
    }
}
