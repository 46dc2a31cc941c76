package com.elrodor.bolero.ui.screen.auth.users

/**
 * Called for the Loading state of the removal request.
 */
fun showLoadingDialog(viewModel: UserOverviewViewModel) {
    viewModel.controls.loadingController.showDialog()
}
