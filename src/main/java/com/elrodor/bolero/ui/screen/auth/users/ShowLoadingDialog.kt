/*
 * Shows the loading dialog through the view model's loading controller.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

fun showLoadingDialog(viewModel: UserOverviewViewModel) {
    viewModel.controls.loadingController.showDialog()
}
