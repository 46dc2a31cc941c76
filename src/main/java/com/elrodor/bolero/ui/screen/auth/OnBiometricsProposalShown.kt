/*
 * Flags the current device user as having seen the biometrics proposal, stores the user and
 * resumes SSO navigation on the main dispatcher; with no current user it does nothing.
 */
package com.elrodor.bolero.ui.screen.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onBiometricsProposalShown(
    viewModel: AuthViewModel
) {
    val user = viewModel.accountProvider.getCurrentDeviceUser() ?: return
    user.isBiometricProposalShown = true
    viewModel.deviceUserStorage.store(user)

    withContext(Dispatchers.Main) {
        viewModel.navigator.navigateToSso()
    }
}
