/*
 * Shows the loading dialog through the view model's loading controller; ShowErrorBlock dismisses
 * it.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

internal class ShowLoadingBlock(private val viewModel: OrderViewModel) {
    suspend fun run() {
        viewModel.controls.loadingController.showDialog()
    }
}
