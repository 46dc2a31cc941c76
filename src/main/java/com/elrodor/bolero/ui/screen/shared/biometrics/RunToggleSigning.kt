/*
 * Saves the biometric-signing flag on the current device user, if any, then updates
 * signingEnabled.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

suspend fun BiometricsViewModel.runToggleSigning(value: Boolean) {
    val user = accountProvider.getCurrentDeviceUser()
    if (user != null) {
        // Update the user
        user.useBiometricSigning = value
        userStorage.store(user)
    }
    // Set even when no user exists, though nothing is then stored.
    signingEnabled.value = value
}
