// Stand-in for the vendor's Digipass SDK (sign-in code that no registry serves): only the calls the app makes.
// Its answers follow from their inputs by the scheme in stubs/digipass/SCHEME.md, which the backend stand-in
// (stubs/backend) follows to check what the app sends:
//  - a secure-channel message is hex: type byte, 10-character serial number, 32-byte payload;
//  - license activation (type 1) carries the activation key K; deviceCode = hex(HMAC-SHA256(K, "device" + fingerprint)[0..8]);
//  - instance activation (type 2) carries HMAC-SHA256(K, "instance" + deviceCode), checked here; the instance secret is
//    HMAC-SHA256(K, "secret" + deviceCode), kept in the dynamic vector masked with HMAC-SHA256(fingerprint, password);
//  - a response is HMAC-SHA256(secret, [crypto application index] + challenge), or + the 8-byte event counter when
//    there is no challenge, truncated to 8 digits.
// A wrong password unmasks a wrong secret, so its responses fail at the server; validating a password checks it
// against a check value and counts failures in the dynamic vector, locking after MAX_PASSWORD_ATTEMPTS.
// The applications of OPEN_APPLICATIONS (4, the response-only code that enables biometrics, which the app generates
// without asking the PIN) are not password protected: they use HMAC-SHA256(secret, "open"), kept unmasked.
package com.cyvevex.digipass.sdk

import com.cyvevex.digipass.sdk.responses.ActivationResponse
import com.cyvevex.digipass.sdk.responses.GenerationResponse
import com.cyvevex.digipass.sdk.responses.PasswordResponse
import com.cyvevex.digipass.sdk.responses.SecureChannelMessage
import com.cyvevex.digipass.sdk.responses.SecureChannelParseResponse
import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object DigipassSDK {
    const val RETURN_CODE_SUCCESS = 0
    const val INTERNAL_ERROR = -4000
    const val SECURE_CHANNEL_MESSAGE_INVALID = -4001
    const val SECURE_CHANNEL_MESSAGE_UNEXPECTED = -4002
    const val ACTIVATION_MESSAGE_NOT_AUTHENTIC = -4003
    const val FINGERPRINT_MISMATCH = -4004
    const val VECTOR_INVALID = -4005
    const val PASSWORD_WRONG = -4006
    const val PASSWORD_LOCKED = -4007
    const val CHALLENGE_INVALID = -4009
    const val CRYPTO_APPLICATION_INDEX_INVALID = -4010
    const val INSTANCE_NOT_ACTIVATED = -4011

    const val MAX_PASSWORD_ATTEMPTS = 3
    /** Crypto applications that are not password protected (SCHEME.md). */
    private val OPEN_APPLICATIONS = setOf(4)
    const val RESPONSE_DIGITS = 8
    private const val SERIAL_LENGTH = 10

    @JvmStatic
    fun getMessageForReturnCode(returnCode: Int): String = when (returnCode) {
        RETURN_CODE_SUCCESS -> "Success"
        SECURE_CHANNEL_MESSAGE_INVALID -> "The secure channel message is invalid"
        SECURE_CHANNEL_MESSAGE_UNEXPECTED -> "The secure channel message is not of the expected type or serial number"
        ACTIVATION_MESSAGE_NOT_AUTHENTIC -> "The activation message does not match this license"
        FINGERPRINT_MISMATCH -> "The vectors are bound to another device"
        VECTOR_INVALID -> "The vector is invalid"
        PASSWORD_WRONG -> "The password is wrong"
        PASSWORD_LOCKED -> "The password is locked"
        CHALLENGE_INVALID -> "The challenge is invalid"
        CRYPTO_APPLICATION_INDEX_INVALID -> "The crypto application index is invalid"
        INSTANCE_NOT_ACTIVATED -> "The instance is not activated"
        else -> "Internal error ($returnCode)"
    }

    /** Weak: fewer than two distinct characters, or every step between neighbours the same +1 or -1. */
    @JvmStatic
    fun isPasswordWeak(password: String): Boolean {
        if (password.toSet().size < 2) return true
        val steps = password.zipWithNext { a, b -> b - a }.toSet()
        return steps == setOf(1) || steps == setOf(-1)
    }

    @JvmStatic
    fun parseSecureChannelMessage(message: String): SecureChannelParseResponse {
        val bytes = fromHex(message)
        if (bytes == null || bytes.size != 1 + SERIAL_LENGTH + 32 || bytes[0] !in 1..2) {
            return SecureChannelParseResponse(SECURE_CHANNEL_MESSAGE_INVALID)
        }
        val serial = String(bytes, 1, SERIAL_LENGTH, Charsets.US_ASCII)
        return SecureChannelParseResponse(
            RETURN_CODE_SUCCESS,
            message = SecureChannelMessage(bytes[0].toInt(), serial, bytes.copyOfRange(1 + SERIAL_LENGTH, bytes.size))
        )
    }

    /** Activates the license carried by a type-1 message; the vectors are bound to [fingerprint]. */
    @JvmStatic
    fun multiDeviceActivateLicense(
        message: SecureChannelMessage?,
        password: String?,
        fingerprint: String,
        jailbreakStatus: Int,
        clientServerTimeShift: Int
    ): ActivationResponse {
        if (message == null || message.messageType != 1) return ActivationResponse(SECURE_CHANNEL_MESSAGE_UNEXPECTED)
        val key = message.payload
        val deviceCode = hex(hmac(key, "device" + fingerprint).copyOf(8))
        val static = StaticVector(message.serialNumber, deviceCode, hex(sha256(fingerprint)), key = hex(key))
        return ActivationResponse(RETURN_CODE_SUCCESS, null, static.encode(), DynamicVector(0, 0, null, null).encode(), deviceCode)
    }

    /** Activates the instance with a type-2 message for the license in [staticVector]; [password] protects the secret. */
    @JvmStatic
    fun multiDeviceActivateInstance(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        message: SecureChannelMessage?,
        password: String,
        fingerprint: String
    ): ActivationResponse {
        val static = StaticVector.decode(staticVector) ?: return ActivationResponse(VECTOR_INVALID)
        if (static.fingerprintHash != hex(sha256(fingerprint))) return ActivationResponse(FINGERPRINT_MISMATCH)
        val key = static.key?.let { fromHex(it) } ?: return ActivationResponse(VECTOR_INVALID)
        if (message == null || message.messageType != 2 || message.serialNumber != static.serialNumber) {
            return ActivationResponse(SECURE_CHANNEL_MESSAGE_UNEXPECTED)
        }
        if (!MessageDigest.isEqual(message.payload, hmac(key, "instance" + static.deviceCode))) {
            return ActivationResponse(ACTIVATION_MESSAGE_NOT_AUTHENTIC)
        }
        val secret = hmac(key, "secret" + static.deviceCode)
        val dynamic = DynamicVector(0, 0, hex(xor(secret, mask(fingerprint, password))), hex(passwordCheck(secret)), hex(hmac(secret, "open")))
        return ActivationResponse(RETURN_CODE_SUCCESS, null, static.copy(key = null).encode(), dynamic.encode(), static.deviceCode)
    }

    @JvmStatic
    fun generateResponseFromChallenge(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        challenge: String?,
        password: String?,
        clientServerTimeShift: Int,
        cryptoApplicationIndex: Int,
        fingerprint: String
    ): GenerationResponse {
        if (challenge.isNullOrEmpty()) return GenerationResponse(CHALLENGE_INVALID)
        return generate(staticVector, dynamicVector, password, cryptoApplicationIndex, fingerprint, countsEvent = false) {
            challenge.toByteArray(Charsets.UTF_8)
        }
    }

    @JvmStatic
    fun generateResponseOnly(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        password: String?,
        clientServerTimeShift: Int,
        cryptoApplicationIndex: Int,
        fingerprint: String
    ): GenerationResponse = generate(staticVector, dynamicVector, password, cryptoApplicationIndex, fingerprint, countsEvent = true) { counter ->
        ByteBuffer.allocate(8).putLong(counter).array()
    }

    @JvmStatic
    fun validatePasswordWithFingerprint(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        password: String,
        fingerprint: String
    ): PasswordResponse = checkPassword(staticVector, dynamicVector, password, fingerprint) { _, dynamic ->
        PasswordResponse(RETURN_CODE_SUCCESS, null, dynamic.encode(), MAX_PASSWORD_ATTEMPTS)
    }

    @JvmStatic
    fun changePasswordWithFingerprint(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        oldPassword: String,
        newPassword: String,
        fingerprint: String
    ): PasswordResponse = checkPassword(staticVector, dynamicVector, oldPassword, fingerprint) { secret, dynamic ->
        val changed = dynamic.copy(maskedSecret = hex(xor(secret, mask(fingerprint, newPassword))))
        PasswordResponse(RETURN_CODE_SUCCESS, null, changed.encode(), MAX_PASSWORD_ATTEMPTS)
    }

    private fun generate(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        password: String?,
        cryptoApplicationIndex: Int,
        fingerprint: String,
        countsEvent: Boolean,
        data: (Long) -> ByteArray
    ): GenerationResponse {
        if (cryptoApplicationIndex !in 1..8) return GenerationResponse(CRYPTO_APPLICATION_INDEX_INVALID)
        val static = StaticVector.decode(staticVector) ?: return GenerationResponse(VECTOR_INVALID)
        val dynamic = DynamicVector.decode(dynamicVector) ?: return GenerationResponse(VECTOR_INVALID)
        if (static.fingerprintHash != hex(sha256(fingerprint))) return GenerationResponse(FINGERPRINT_MISMATCH)
        val masked = dynamic.maskedSecret?.let { fromHex(it) } ?: return GenerationResponse(INSTANCE_NOT_ACTIVATED)
        if (dynamic.failures >= MAX_PASSWORD_ATTEMPTS) return GenerationResponse(PASSWORD_LOCKED)
        val secret = if (cryptoApplicationIndex in OPEN_APPLICATIONS) {
            dynamic.openKey?.let { fromHex(it) } ?: return GenerationResponse(INSTANCE_NOT_ACTIVATED)
        } else {
            xor(masked, mask(fingerprint, password.orEmpty()))
        }
        val mac = hmac(secret, byteArrayOf(cryptoApplicationIndex.toByte()) + data(dynamic.counter))
        return GenerationResponse(RETURN_CODE_SUCCESS, null, truncate(mac), dynamic.copy(counter = dynamic.counter + if (countsEvent) 1 else 0).encode())
    }

    private fun checkPassword(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        password: String,
        fingerprint: String,
        onValid: (ByteArray, DynamicVector) -> PasswordResponse
    ): PasswordResponse {
        val static = StaticVector.decode(staticVector) ?: return PasswordResponse(VECTOR_INVALID)
        val dynamic = DynamicVector.decode(dynamicVector) ?: return PasswordResponse(VECTOR_INVALID)
        if (static.fingerprintHash != hex(sha256(fingerprint))) return PasswordResponse(FINGERPRINT_MISMATCH, dynamicVector = dynamicVector)
        val masked = dynamic.maskedSecret?.let { fromHex(it) } ?: return PasswordResponse(INSTANCE_NOT_ACTIVATED, dynamicVector = dynamicVector)
        if (dynamic.failures >= MAX_PASSWORD_ATTEMPTS) return PasswordResponse(PASSWORD_LOCKED, dynamicVector = dynamicVector)
        val secret = xor(masked, mask(fingerprint, password))
        if (hex(passwordCheck(secret)) != dynamic.passwordCheck) {
            val failed = dynamic.copy(failures = dynamic.failures + 1)
            val left = MAX_PASSWORD_ATTEMPTS - failed.failures
            return PasswordResponse(if (left == 0) PASSWORD_LOCKED else PASSWORD_WRONG, null, failed.encode(), left)
        }
        return onValid(secret, dynamic.copy(failures = 0))
    }

    /** Dynamic truncation of an HMAC to [RESPONSE_DIGITS] decimal digits. */
    private fun truncate(mac: ByteArray): String {
        val offset = mac[mac.size - 1].toInt() and 0x0f
        val value = ((mac[offset].toInt() and 0x7f) shl 24) or ((mac[offset + 1].toInt() and 0xff) shl 16) or
            ((mac[offset + 2].toInt() and 0xff) shl 8) or (mac[offset + 3].toInt() and 0xff)
        var modulus = 1
        repeat(RESPONSE_DIGITS) { modulus *= 10 }
        return (value % modulus).toString().padStart(RESPONSE_DIGITS, '0')
    }

    private fun mask(fingerprint: String, password: String) = hmac(fingerprint.toByteArray(Charsets.UTF_8), password)
    private fun passwordCheck(secret: ByteArray) = hmac(secret, "password-check").copyOf(8)
    private fun xor(a: ByteArray, b: ByteArray) = ByteArray(a.size) { (a[it].toInt() xor b[it % b.size].toInt()).toByte() }
    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
    private fun hmac(key: ByteArray, text: String) = hmac(key, text.toByteArray(Charsets.UTF_8))
    private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
    private fun fromHex(text: String): ByteArray? {
        if (text.length % 2 != 0 || text.any { Character.digit(it, 16) < 0 }) return null
        return ByteArray(text.length / 2) { text.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }

    /** "S|serial|deviceCode|fingerprint hash|K", K (hex) only until the instance is activated. */
    private data class StaticVector(val serialNumber: String, val deviceCode: String, val fingerprintHash: String, val key: String?) {
        fun encode() = listOf("S", serialNumber, deviceCode, fingerprintHash, key.orEmpty()).joinToString("|").toByteArray(Charsets.UTF_8)

        companion object {
            fun decode(bytes: ByteArray): StaticVector? {
                val f = String(bytes, Charsets.UTF_8).split("|")
                if (f.size != 5 || f[0] != "S") return null
                return StaticVector(f[1], f[2], f[3], f[4].ifEmpty { null })
            }
        }
    }

    /**
     * "D|event counter|failed password attempts|masked secret|password check|open key", the last three hex, set by the
     * instance activation (vectors written before the open key have five fields).
     */
    private data class DynamicVector(val counter: Long, val failures: Int, val maskedSecret: String?, val passwordCheck: String?, val openKey: String? = null) {
        fun encode() = listOf("D", counter, failures, maskedSecret.orEmpty(), passwordCheck.orEmpty(), openKey.orEmpty()).joinToString("|").toByteArray(Charsets.UTF_8)

        companion object {
            fun decode(bytes: ByteArray): DynamicVector? {
                val f = String(bytes, Charsets.UTF_8).split("|")
                if (f.size !in 5..6 || f[0] != "D") return null
                return DynamicVector(
                    f[1].toLongOrNull() ?: return null, f[2].toIntOrNull() ?: return null, f[3].ifEmpty { null }, f[4].ifEmpty { null },
                    f.getOrNull(5)?.ifEmpty { null },
                )
            }
        }
    }
}
