/*
 * Suspends while the view model's global storage records that the notification permission
 * rationale has been shown.
 */
package com.elrodor.bolero.ui.screen.main.alert

class CreateAlertNotificationRationale(private val viewModel: CreateAlertViewModel) {
    suspend fun save() {
        viewModel.globalStorage.storeNotificationPermissionRationaleShown()
    }
}
