package com.elrodor.bolero.ui.screen.shared.biometrics

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage

/**
 * Marks the current device user as using biometric authorization and saves it to [userStorage].
 * Then hides the loading indicator, shows a success message and marks biometrics as enabled.
 */
public suspend fun BiometricsViewModel.completeBiometricActivation() {
    // Without a current device user nothing is stored, yet the loader, success message and enabled
    // flag below are still updated.
    accountProvider.getCurrentDeviceUser()?.let {
        it.useBiometricAuthorization = true
        userStorage.store(it)
    }

    controls.loadingController.dismissDialog()
    controls.messageController.show(
        BoleroMessage.Success(
            description = controls.resources.getString(R.string.biometrics_message_device_activation_completed)
        )
    )
    biometricEnabled.value = true
}
