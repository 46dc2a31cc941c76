/*
 * Builds the keystore key spec for the biometric fingerprint. It starts from
 * BaseKeyGenSpecFactory's builder for the alias and requires user authentication to use the key.
 * Invalidation on new biometric enrollment follows the caller's flag. It returns the builder
 * unbuilt, so callers can still adjust it.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import androidx.annotation.RequiresApi

internal class KeyGenSpecFactory(
    private val context: Context,
    private val keyAlias: String,
    private val invalidatedByBiometricEnrollment: Boolean
) {
    @RequiresApi(Build.VERSION_CODES.M)
    fun createKeyGenSpecBuilder(): KeyGenParameterSpec.Builder{
        val builder: KeyGenParameterSpec.Builder =
            BaseKeyGenSpecFactory(context,
                keyAlias).createSpecBuilder()

        builder.apply {
            setUserAuthenticationRequired(true)
            setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
        }
        return builder
    }
}
