/*
 * Stores the notifications onboarding flag, then continues SSO navigation on the main dispatcher.
 */
package com.elrodor.bolero.ui.screen.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onNotificationPermissionsHandled(
    viewModel: AuthViewModel
) {
    viewModel.globalStorage.storeOnboardingNotificationsShown()
    withContext(Dispatchers.Main) {
        viewModel.navigator.navigateToSso()
    }
}
