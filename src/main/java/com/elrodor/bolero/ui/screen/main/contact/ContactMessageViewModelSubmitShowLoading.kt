package com.elrodor.bolero.ui.screen.main.contact

/**
 * Shows the loading dialog while a submit runs.
 */
internal suspend fun ContactMessageViewModel.showSubmitLoading() {
    controls.loadingController.showDialog()
}
