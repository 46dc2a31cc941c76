package com.cyvevex.digipass.sdk.utils.securestorage.biometrics

import androidx.fragment.app.FragmentActivity

/**
 * This class is used to configure the biometric authentication.
 *
 * @param fragmentActivity The FragmentActivity instance used to show the biometric prompt.
 * @param timeout The number of seconds after which the biometric authentication will be required again.
 * @param fallbackToDeviceCredential Whether to fall back to the device credential if biometric authentication is not possible.
 */
public data class BiometricWriteProtectionSettings(
    val fragmentActivity: FragmentActivity,
    val timeout: Int,
    val fallbackToDeviceCredential: Boolean
)
