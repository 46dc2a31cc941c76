/*
 * Declares the biometric-gated fingerprint contract, where the result arrives through the callback
 * instead of a return value, and the factory always returns a BiometricDeviceBinding for the given
 * activity.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding

import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.BiometricDeviceBinding

interface DeviceBindingWithBiometrics {

    fun fingerprint(
        salt: String,
        callback: DeviceBindingBiometricAuthenticationCallback,
        invalidatedByBiometricEnrollment : Boolean,
        isBiometricsOnly: Boolean
    )

    companion object {
        fun createDeviceBindingWithBiometrics(activity: FragmentActivity): DeviceBindingWithBiometrics {
            return BiometricDeviceBinding(activity)
        }
    }
}
