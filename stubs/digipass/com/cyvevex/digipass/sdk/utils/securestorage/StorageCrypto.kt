// Stand-in for the vendor's StorageCrypto (not served by any registry): the seeds, key derivation, keyed hashes
// and Android Keystore keys the secure storage code calls. The storage key is PBKDF2-HMAC-SHA256 over the password
// (the caller's device fingerprint) with the seed and the storage's alias as salt and the desired cost as
// iteration count; when a Keystore key exists under the alias it is HMAC'd with that key as well.
package com.cyvevex.digipass.sdk.utils.securestorage

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.ByteUtils
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.ProviderNameSource
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

internal object StorageCrypto {
    val keystoreType: String = ProviderNameSource.getAndroidKeyStoreType()

    /** Prefix of the alias of the biometric signing key. */
    const val sePrefix = "SE"

    private val random = SecureRandom()

    fun generateRandomBytes(size: Int): ByteArray = ByteArray(size).also { random.nextBytes(it) }

    /** A fresh copy each call: callers wipe it. */
    fun buildFirstSeed(): ByteArray = sha256("SecureStorage.firstSeed".toByteArray())

    fun buildSecondSeed(): ByteArray = sha256("SecureStorage.secondSeed".toByteArray())

    fun buildHashedFileName(seed: ByteArray, prefix: String, filename: String): String =
        ByteUtils.bytesToHexa(sha256(seed + (prefix + filename).toByteArray()))

    /**
     * Derives the 32-byte storage key into [streamKey]. Returns true when the key is wrong: a Keystore key was
     * expected under [alias] ([aliasExists]) but can't be loaded or used.
     */
    fun deriveKeyChecked(
        password: String?,
        desiredCost: Int,
        firstSeed: ByteArray,
        aliasExists: Boolean,
        streamKey: ByteArray,
        alias: String,
        packageName: String
    ): Boolean {
        val spec = PBEKeySpec((password ?: "").toCharArray(), firstSeed + alias.toByteArray(), desiredCost, 256)
        val derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        spec.clearPassword()
        var wrongKey = false
        val key = if (aliasExists) {
            try {
                Mac.getInstance("HmacSHA256").run { init(getExistingKey(alias)); doFinal(derived) }
            } catch (e: Exception) {
                wrongKey = true
                derived
            }
        } else derived
        key.copyInto(streamKey, 0, 0, minOf(streamKey.size, key.size))
        ByteUtils.wipe(derived)
        return wrongKey
    }

    fun computeKeyedHash(input: ByteArray, key: ByteArray): String = hmacHex(input, key)

    fun computeHmacString(input: ByteArray, key: ByteArray): String = hmacHex(input, key)

    private fun hmacHex(input: ByteArray, key: ByteArray): String =
        ByteUtils.bytesToHexa(Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(input) })

    private fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    private fun keyStore(): KeyStore = KeyStore.getInstance(keystoreType).apply { load(null) }

    /** The Keystore key under [alias]; throws when there is none. */
    fun getExistingKey(alias: String): SecretKey =
        loadKeystoreKey(alias) ?: throw SecureStorageSDKException(-4300)

    fun loadKeystoreKey(alias: String): SecretKey? = try {
        keyStore().getKey(alias, null) as SecretKey?
    } catch (e: Exception) {
        null
    }

    /** An HMAC key in the Android Keystore under [alias], usable without user authentication. */
    fun createKeystoreKey(alias: String): SecretKey =
        generateKey(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN).build())

    /** The biometric signing key: an HMAC key that needs user authentication every [timeout] seconds. */
    @Suppress("DEPRECATION")
    fun generateSecureKey(context: Context, alias: String, timeout: Int): SecretKey =
        generateKey(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setUserAuthenticationRequired(true)
                .setUserAuthenticationValidityDurationSeconds(timeout)
                .build()
        )

    private fun generateKey(spec: KeyGenParameterSpec): SecretKey =
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, keystoreType).run {
            init(spec)
            generateKey()
        }
}
