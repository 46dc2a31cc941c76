// Stand-in for the answers of the vendor's Digipass SDK (not served by any registry): only the fields
// DigipassProvider and ChangePincodeViewModel read. Produced by the stand-in DigipassSDK.
package com.cyvevex.digipass.sdk.responses

/** A parsed secure-channel message: its type (1 license activation, 2 instance activation), serial number and payload. */
class SecureChannelMessage(val messageType: Int, val serialNumber: String, val payload: ByteArray)

class SecureChannelParseResponse(
    val returnCode: Int,
    val cause: Throwable? = null,
    val message: SecureChannelMessage? = null
)

/** Answer of the license and instance activations: the new vectors, and after a license activation the device code. */
class ActivationResponse(
    val returnCode: Int,
    val cause: Throwable? = null,
    val staticVector: ByteArray? = null,
    val dynamicVector: ByteArray? = null,
    val deviceCode: String = ""
)

/** Answer of an OTP or signature generation: the digits and the dynamic vector to keep. */
class GenerationResponse(
    val returnCode: Int,
    val cause: Throwable? = null,
    val response: String = "",
    val dynamicVector: ByteArray? = null
)

/**
 * Answer of a password validation or change: the dynamic vector to keep (its failure count changes on every
 * attempt) and [status], the attempts left before the password locks.
 */
class PasswordResponse(
    val returnCode: Int,
    val cause: Throwable? = null,
    val dynamicVector: ByteArray? = null,
    val status: Int = 0
)
