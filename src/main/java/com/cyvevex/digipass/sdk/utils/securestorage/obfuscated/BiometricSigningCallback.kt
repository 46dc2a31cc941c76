package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import androidx.biometric.BiometricPrompt

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

import javax.crypto.Mac
import javax.crypto.SecretKey

/**
 * Implementation of [BiometricPrompt.AuthenticationCallback] that will respond to the biometric prompt interactions.
 *
 * @property biometricSigningCompletedCallback the [BiometricSigningCompletedCallback] instance that will handle the different outcomes of biometric signing
 * @property biometricSigningKey the [SecretKey] used for the HMAC computation protecting the storage encryption key
 * @property storageEncryptionKey the actual storage encryption key to be signed
 */
internal class BiometricSigningCallback(
    private val biometricSigningCompletedCallback: BiometricSigningCompletedCallback,
    private val biometricSigningKey: SecretKey,
    private val storageEncryptionKey: ByteArray
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Every prompt error, including the user cancelling, becomes -4332. The errorCode and
     * errString are not passed on.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        biometricSigningCompletedCallback.onSigningFailed(SecureStorageSDKException(-4332))
    }

    /**
     * Once the user has authenticated, mac.init no longer throws UserNotAuthenticatedException, so
     * this computes the same HMAC-SHA256 as computeSignature. Nothing here catches exceptions, so
     * a failure is thrown instead of reaching onSigningFailed.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(biometricSigningKey)
        val hmac = mac.doFinal(storageEncryptionKey)
        biometricSigningCompletedCallback.onSignatureComputed(hmac)
    }
}
