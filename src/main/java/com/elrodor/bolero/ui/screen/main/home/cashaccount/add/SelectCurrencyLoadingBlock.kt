/*
 * Shows the loading dialog through the controls that onCurrencySelected stored on the model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

class SelectCurrencyLoadingBlock(private val model: AddCashAccountViewModel) {
    suspend operator fun invoke() {
        model.controls.loadingController.showDialog()
    }
}
