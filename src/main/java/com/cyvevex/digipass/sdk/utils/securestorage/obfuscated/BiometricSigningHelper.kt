package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.annotation.SuppressLint
import android.security.keystore.UserNotAuthenticatedException

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.cyvevex.digipass.sdk.utils.securestorage.R
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.digipass.sdk.utils.securestorage.StorageCrypto
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.BiometricWriteProtectionSettings

import javax.crypto.Mac
import javax.crypto.SecretKey

/**
 * Helper class responsible for creating or retrieving the biometric signing key,
 * initiating biometric prompts, and computing HMAC signatures for storage encryption keys.
 *
 * @suppress
 */
internal class BiometricSigningHelper {

    /**
     * Loads or generates the biometric signing key, then initiates the HMAC signing flow.
     *
     * @param filename the base name used to derive the keystore key hash
     * @param secureEncryptionKey the storage encryption key to be signed
     * @param biometricWriteProtectionSettings biometric configuration parameters
     * @param biometricSigningCompletedCallback result callback receiving the signature or failure
     */
    fun signStorageKey(
        filename: String,
        secureEncryptionKey: ByteArray,
        biometricWriteProtectionSettings: BiometricWriteProtectionSettings,
        biometricSigningCompletedCallback: BiometricSigningCompletedCallback
    ) {
        // The keystore alias is built from the seed, the prefix and filename. Signing with a
        // prompt later only finds this key if the same filename is passed.
        val seed = StorageCrypto.buildSecondSeed()
        val hashedSecret = StorageCrypto.buildHashedFileName(seed, StorageCrypto.sePrefix, filename)
        // Try to load the existing biometric signing key,
        // if it doesn't exist, generate one
        val biometricSigningKey = StorageCrypto.loadKeystoreKey(hashedSecret)
            ?: StorageCrypto.generateSecureKey(
                biometricWriteProtectionSettings.fragmentActivity,
                hashedSecret,
                biometricWriteProtectionSettings.timeout
            )

        // The timeout only applies when a key is generated. An existing key is loaded as is, so a
        // changed timeout in the settings has no effect on it.
        computeSignature(
            biometricWriteProtectionSettings.fragmentActivity,
            biometricWriteProtectionSettings.fallbackToDeviceCredential,
            secureEncryptionKey,
            biometricSigningKey,
            biometricSigningCompletedCallback
        )
    }

    /**
     * Loads the existing biometric signing key, then initiates the HMAC signing flow.
     * @param filename The filename of the storage encryption key
     * @param fragmentActivity The FragmentActivity instance used to show the biometric prompt.
     * @param fallbackToDeviceCredential Whether to fall back to the device credential if biometric authentication is not possible.
     * @param secureEncryptionKey The storage encryption key to be signed
     * @param biometricSigningCompletedCallback Callback to handle the different outcomes of biometric signing
     * @throws SecureStorageSDKException if no biometric signing key exists.
     */
    fun signStorageKeyWithPrompt(
        filename: String,
        fragmentActivity: FragmentActivity,
        fallbackToDeviceCredential: Boolean,
        secureEncryptionKey: ByteArray,
        biometricSigningCompletedCallback: BiometricSigningCompletedCallback
    ) {
        val seed = StorageCrypto.buildSecondSeed()
        val hashedSecret = StorageCrypto.buildHashedFileName(seed, StorageCrypto.sePrefix, filename)
        // Unlike signStorageKey, this path never creates a key. A missing key fails with -4331
        // before any prompt is shown.
        val biometricSigningKey = StorageCrypto.loadKeystoreKey(hashedSecret)
            ?: throw SecureStorageSDKException(-4331)

        computeSignature(
            fragmentActivity,
            fallbackToDeviceCredential,
            secureEncryptionKey,
            biometricSigningKey,
            biometricSigningCompletedCallback
        )
    }

    // Compute the signature (i.e. the HMAC) of the storage encryption key.
    @SuppressLint("WrongConstant")
    fun computeSignature(
        activity: FragmentActivity,
        fallbackToDeviceCredential: Boolean,
        secureEncryptionKey: ByteArray,
        biometricSigningKey: SecretKey,
        biometricSigningCompletedCallback: BiometricSigningCompletedCallback
    ) {
        // mac.init throws UserNotAuthenticatedException when the key needs user authentication
        // that has not happened recently. Other exceptions are not caught and reach the caller.
        try {
            // Try to compute the signature
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(biometricSigningKey)

            // If no exception was thrown, it means that it was authenticated recently - return the signature
            val hmac = mac.doFinal(secureEncryptionKey)
            // On this path the callback runs synchronously on the caller's thread, before
            // computeSignature returns.
            biometricSigningCompletedCallback.onSignatureComputed(hmac)
        } catch (exception: UserNotAuthenticatedException) {
            // User needs to authenticate before signing the storage encryption key
            // Prepare the callback to handle the different outcomes
            val authenticationCallback = BiometricSigningCallback(
                biometricSigningCompletedCallback,
                biometricSigningKey,
                secureEncryptionKey
            )

            // Prepare and display the biometric prompt
            val promptInfo =
                BiometricPrompt.PromptInfo.Builder().run {
                    setTitle(activity.getString(R.string.biometric_prompt_title_text))
                    setSubtitle(activity.getString(R.string.biometric_prompt_subtitle_text))

                    // BiometricPrompt requires a negative button when only biometrics are allowed
                    // and rejects one when DEVICE_CREDENTIAL is allowed. That is why the cancel
                    // text is set only in the biometric-only branch.
                    fallbackToDeviceCredential.let {
                        if (it) {
                            setAllowedAuthenticators(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
                        } else {
                            setAllowedAuthenticators(BIOMETRIC_STRONG)
                            setNegativeButtonText(activity.getString(R.string.biometric_prompt_cancel))
                        }
                    }

                    build()
                }

            // Show the biometric prompt to the user to authenticate
            val executor = ContextCompat.getMainExecutor(activity)
            // Callbacks are delivered through the main-thread executor, so onSignatureComputed and
            // onSigningFailed run on the main thread on this path.
            val biometricPrompt = BiometricPrompt(activity, executor, authenticationCallback)
            // This returns at once. The result arrives later through authenticationCallback, after
            // computeSignature has returned.
            biometricPrompt.authenticate(promptInfo)
        }
    }
}
