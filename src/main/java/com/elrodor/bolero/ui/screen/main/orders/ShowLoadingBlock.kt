package com.elrodor.bolero.ui.screen.main.orders

/**
 * Only shows the dialog; ShowErrorBlock dismisses it.
 */
internal class ShowLoadingBlock(private val viewModel: OrderViewModel) {
    suspend fun run() {
        viewModel.controls.loadingController.showDialog()
    }
}
