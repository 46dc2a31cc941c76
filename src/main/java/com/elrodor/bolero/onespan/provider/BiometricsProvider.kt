/*
 * Runs a strong-biometric prompt bound to an Android Keystore AES key that needs user
 * authentication. An instance only reports whether strong biometrics can be used. The companion's
 * showPrompt checks that first, then asks getInitializedCipher for an encrypt-mode cipher, and on
 * null calls createKey and retries once. The cipher is then wrapped in a CryptoObject for the
 * prompt. Results reach the caller only through the three callbacks, which run on the activity's
 * main executor.
 */
package com.elrodor.bolero.onespan.provider

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Provides functions to start a Biometrics prompt
 */
class BiometricsProvider(context: Context) {
    val biometricManager = BiometricManager.from(context)

    /**
     * Check if biometric authentication (to use the authenticateUsingBiometrics function) is available.
     * It checks if the hardware exists, the hardware is currently working and if the user has set up biometrics
     */
    fun isBiometricAvailable(): Boolean {
        // Only BIOMETRIC_SUCCESS yields true; missing hardware or no enrolled biometrics give
        // false.
        return biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }

    companion object {
        const val defaultFlags = 0

        /**
         * Generates the AES key that getInitializedCipher reads under the same alias, and its CBC
         * and PKCS7 settings must match that cipher's transformation. Enrolling a new biometric
         * permanently invalidates the key, and failures propagate to the caller.
         */
        @JvmStatic
        fun createKey() {
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    "bolero_biometric_key",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build()
            )

            keyGenerator.generateKey()
        }

        @JvmStatic
        fun getInitializedCipher(): Cipher? {
            // The list joins to AES/CBC/PKCS7Padding; because this call sits outside the try, a
            // failure here throws instead of returning null.
            val cipher = Cipher.getInstance(
                listOf(
                    KeyProperties.KEY_ALGORITHM_AES,
                    KeyProperties.BLOCK_MODE_CBC,
                    KeyProperties.ENCRYPTION_PADDING_PKCS7
                ).joinToString(separator = "/")
            )
            return try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                // With no key under the alias, getKey returns null and the cast throws, so a first
                // call reaches the catch and returns null.
                val key = keyStore.getKey("bolero_biometric_key", null) as SecretKey
                cipher.init(Cipher.ENCRYPT_MODE, key)
                cipher
            } catch (e: Exception) {
                // A missing key, an invalidated key or any other failure all give null, and
                // callers cannot tell them apart.
                null
            }
        }

        /**
         * Show a biometric prompt to log in, will call [onSucceeded], [onFailedCallback] or [onErrorCallback] depending on the outcome of the authentication
         * @param metadata: information that will be used in the prompt
         */
        @JvmStatic
        fun showPrompt(
            provider: BiometricsProvider,
            activity: FragmentActivity,
            metadata: PromptMetaData,
            onSucceeded: () -> Unit,
            onFailedCallback: () -> Unit = {},
            onErrorCallback: (errorCode: Int, error: String) -> Unit = { _, _ -> }
        ) {
            // Returns without invoking any callback when strong biometrics are unavailable.
            if (!provider.isBiometricAvailable()) return
            var cipher = getInitializedCipher()
            // Makes one regeneration and retry: after a new fingerprint is enrolled, init on the
            // old key fails, createKey replaces it, and the second call returns a cipher.
            if (cipher == null) {
                try {
                    createKey()
                    cipher = getInitializedCipher()
                } catch (e: Exception) {

                }
            }
            // If the cipher is still null, the method returns silently and no callback fires.
            if (cipher == null) return
            // Binding the cipher means success requires the keystore key to be unlocked by a
            // strong biometric.
            val cryptoObject = BiometricPrompt.CryptoObject(cipher)
            val executor = ContextCompat.getMainExecutor(activity)
            val biometricPrompt =
                BiometricPrompt(
                    activity,
                    executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence
                        ) {
                            onErrorCallback(errorCode, errString.toString())
                        }

                        // Fires for a rejected attempt while the prompt stays open, so it may run
                        // several times before success or error.
                        override fun onAuthenticationFailed() {
                            onFailedCallback()
                        }

                        override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult
                        ) {
                            onSucceeded()
                        }
                    })
            biometricPrompt.authenticate(
                BiometricPrompt.PromptInfo.Builder().apply {
                    setTitle(metadata.title)
                    setSubtitle(metadata.subtitle)
                    setDescription(metadata.description)
                    setNegativeButtonText(metadata.negativeButton)
                    setConfirmationRequired(false)
                    // Allowing only BIOMETRIC_STRONG excludes device credentials, so the builder
                    // requires negative button text, which is why negativeButton is non-null.
                    setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                }.build(),
                cryptoObject
            )
        }
    }

    data class PromptMetaData(
        val title: String,
        val subtitle: String? = null,
        val description: String? = null,
        val negativeButton: String
    )
}
