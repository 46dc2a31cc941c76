// Stand-in for the vendor's BiometricDeviceBinding (not served by any registry): the fingerprint as the
// HMAC-SHA256 of the salt with a Keystore key that a biometric prompt (or, unless biometrics only, the device
// credential) must unlock; the result reaches the callback through BiometricAuthCallback.
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingBiometricAuthenticationCallback
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingWithBiometrics
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey

internal class BiometricDeviceBinding(private val activity: FragmentActivity) : DeviceBindingWithBiometrics {

    override fun fingerprint(
        salt: String,
        callback: DeviceBindingBiometricAuthenticationCallback,
        invalidatedByBiometricEnrollment: Boolean,
        isBiometricsOnly: Boolean
    ) {
        try {
            if (salt.isEmpty()) throw DeviceBindingSDKException(-4403)
            if (salt.length < DeviceBinding.MINIMUM_SALT_LENGTH) throw DeviceBindingSDKException(-4404)
            val canAuthenticate = BiometricHelper.canAuthenticate(activity)
            if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
                BiometricHelper.throwBiometricError(activity, canAuthenticate)
            }
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(key(invalidatedByBiometricEnrollment))
            BiometricHelper.authenticate(salt, activity, callback, BiometricPrompt.CryptoObject(mac), !isBiometricsOnly)
        } catch (e: DeviceBindingSDKException) {
            callback.onAuthenticationFailed(e)
        } catch (e: Exception) {
            callback.onAuthenticationFailed(DeviceBindingSDKException(-4400, e))
        }
    }

    private fun key(invalidatedByBiometricEnrollment: Boolean): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as SecretKey?)?.let { return it }
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore").run {
            init(KeyGenSpecFactory(activity, KEY_ALIAS, invalidatedByBiometricEnrollment).createKeyGenSpecBuilder().build())
            generateKey()
        }
    }

    companion object {
        const val KEY_ALIAS = "DeviceBindingBiometricKey"
    }
}
