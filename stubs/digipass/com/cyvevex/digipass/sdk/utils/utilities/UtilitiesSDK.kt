// Stand-in for the vendor's UtilitiesSDK (not served by any registry): the hash and symmetric ciphers the secure
// storage and device binding code call. Algorithm 3 is SHA-256 for hash and AES (16/24/32-byte key) for the ciphers;
// cipher mode 3 is CBC with PKCS#5 padding, mode 4 is CTR; both take a 16-byte IV.
package com.cyvevex.digipass.sdk.utils.utilities

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object UtilitiesSDK {
    const val RETURN_CODE_SUCCESS = 0
    const val INTERNAL_ERROR = -4200
    const val UNKNOWN_ALGORITHM = -4201
    const val UNKNOWN_MODE = -4202
    const val KEY_INVALID = -4203
    const val IV_INVALID = -4204
    const val INPUT_DATA_NULL = -4205

    @JvmStatic
    fun hash(algorithm: Byte, data: ByteArray?): UtilitiesSDKCryptoResponse {
        if (algorithm.toInt() != 3) return UtilitiesSDKCryptoResponse(UNKNOWN_ALGORITHM)
        if (data == null) return UtilitiesSDKCryptoResponse(INPUT_DATA_NULL)
        return UtilitiesSDKCryptoResponse(RETURN_CODE_SUCCESS, MessageDigest.getInstance("SHA-256").digest(data))
    }

    @JvmStatic
    fun encrypt(algorithm: Byte, mode: Byte, key: ByteArray?, iv: ByteArray?, data: ByteArray?) =
        run(Cipher.ENCRYPT_MODE, algorithm, mode, key, iv, data)

    @JvmStatic
    fun decrypt(algorithm: Byte, mode: Byte, key: ByteArray?, iv: ByteArray?, data: ByteArray?) =
        run(Cipher.DECRYPT_MODE, algorithm, mode, key, iv, data)

    private fun run(opmode: Int, algorithm: Byte, mode: Byte, key: ByteArray?, iv: ByteArray?, data: ByteArray?): UtilitiesSDKCryptoResponse {
        if (algorithm.toInt() != 3) return UtilitiesSDKCryptoResponse(UNKNOWN_ALGORITHM)
        val transformation = when (mode.toInt()) {
            3 -> "AES/CBC/PKCS5Padding"
            4 -> "AES/CTR/NoPadding"
            else -> return UtilitiesSDKCryptoResponse(UNKNOWN_MODE)
        }
        if (key == null || key.size !in setOf(16, 24, 32)) return UtilitiesSDKCryptoResponse(KEY_INVALID)
        if (iv == null || iv.size != 16) return UtilitiesSDKCryptoResponse(IV_INVALID)
        if (data == null) return UtilitiesSDKCryptoResponse(INPUT_DATA_NULL)
        return try {
            val cipher = Cipher.getInstance(transformation)
            cipher.init(opmode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            UtilitiesSDKCryptoResponse(RETURN_CODE_SUCCESS, cipher.doFinal(data))
        } catch (e: Exception) {
            UtilitiesSDKCryptoResponse(INTERNAL_ERROR)
        }
    }
}
