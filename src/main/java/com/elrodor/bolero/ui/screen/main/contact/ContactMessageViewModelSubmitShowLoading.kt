/*
 * Shows the loading dialog when a submit starts; showSubmitSuccess or showSubmitError later
 * dismisses it.
 */
package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

internal suspend fun ContactMessageViewModel.showSubmitLoading() {
    controls.loadingController.showDialog()
}
