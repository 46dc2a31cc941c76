// Stand-in for the vendor's DeviceBindingBiometricAuthenticationCallback (not served by any registry): the outcome
// of a fingerprint computed behind a biometric prompt.
package com.cyvevex.digipass.sdk.utils.devicebinding

interface DeviceBindingBiometricAuthenticationCallback {
    fun onAuthenticationSucceeded(fingerprint: String)

    fun onAuthenticationFailed(exception: DeviceBindingSDKException)
}
