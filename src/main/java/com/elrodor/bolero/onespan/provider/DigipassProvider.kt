/*
 * Wraps Digipass SDK calls that activate a multi-device instance or license from a secure channel
 * message, and that generate one-time responses for login, signing and enabling biometrics. A
 * secure channel string is first parsed by parseSecureChannel, and the parsed message is passed to
 * the activation call. The generation calls decode the stored Base64 static and dynamic vectors
 * and pass them in. Every SDK call also receives a device fingerprint from FingerprintProvider,
 * computed with the same salt each time. A nonzero return code is logged and rethrown as the SDK's
 * cause, or as an Exception carrying the SDK message. Updated vectors are returned Base64 encoded,
 * without padding or line wraps.
 */
package com.elrodor.bolero.onespan.provider

import android.util.Base64
import com.elrodor.bolero.onespan.ext.decodeBase64
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.model.response.ActivateBiometricsResponse
import com.elrodor.bolero.onespan.model.response.ActivateInstanceResponse
import com.elrodor.bolero.onespan.model.response.ActivateLicenseResponse
import com.elrodor.bolero.onespan.model.response.LoginResponse
import com.elrodor.bolero.onespan.model.response.SignResponse
import com.cyvevex.digipass.sdk.DigipassSDK
import com.cyvevex.digipass.sdk.responses.GenerationResponse
import com.cyvevex.digipass.sdk.responses.SecureChannelParseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no state of its own beyond the fingerprint provider, which every method uses to bind each
 * SDK call to the current device.
 */
class DigipassProvider(val fingerprintProvider: FingerprintProvider) {
    /**
     * Returns only when returnCode is 0 and otherwise throws, so callers can read
     * parseResponse.message without checking it.
     */
    private fun parseSecureChannel(secureChannel: String): SecureChannelParseResponse {
        val parseResponse = DigipassSDK.parseSecureChannelMessage(secureChannel)
        if (parseResponse.returnCode != 0) {
            Timber.e("Failed to parse secure channel message")
            throw parseResponse.cause ?: Exception(DigipassSDK.getMessageForReturnCode(parseResponse.returnCode))
        }

        return parseResponse
    }

    fun activateInstance(
        instanceStaticVector: ByteArray,
        instanceDynamicVector: ByteArray,
        secureChannel: String,
        activationCode: String
    ): ActivateInstanceResponse {
        // A malformed secure channel string throws here, before any activation is attempted.
        val parseResponse = parseSecureChannel(secureChannel)
        val response = DigipassSDK.multiDeviceActivateInstance(
            instanceStaticVector,
            instanceDynamicVector,
            parseResponse.message,
            activationCode,
            fingerprintProvider
                .fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        )
        if (response.returnCode != 0) {
            Timber.e("Failed to activate instance")
            throw response.cause ?: Exception(DigipassSDK.getMessageForReturnCode(response.returnCode))
        }

        // NO_PADDING and NO_WRAP give a single-line string with no trailing '=' characters. For
        // example, 16 bytes encode to 22 characters instead of 24.
        val newStaticVector = Base64.encodeToString(response.staticVector, Base64.NO_PADDING or Base64.NO_WRAP)
        val newDynamicVector = Base64.encodeToString(response.dynamicVector, Base64.NO_PADDING or Base64.NO_WRAP)
        return ActivateInstanceResponse(newStaticVector, newDynamicVector)
    }

    suspend fun activateLicense(
        secureChannel: String
    ): ActivateLicenseResponse {
        // Parsing runs on the caller's dispatcher, and only the activation call below is moved to
        // Dispatchers.IO.
        val parseResponse = parseSecureChannel(secureChannel)
        return withContext(Dispatchers.IO) {
            val response = DigipassSDK.multiDeviceActivateLicense(
                parseResponse.message,
                null,
                fingerprintProvider
                    .fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8"),
                0,
                0
            )
            if (response.returnCode != 0) {
                Timber.e("Failed to activate license")
                throw response.cause ?: Exception(DigipassSDK.getMessageForReturnCode(response.returnCode))
            }
            // deviceCode is copied unchanged from the SDK response, alongside the two encoded
            // vectors.
            ActivateLicenseResponse(
                staticVector = Base64.encodeToString(response.staticVector, Base64.NO_PADDING or Base64.NO_WRAP),
                dynamicVector = Base64.encodeToString(response.dynamicVector, Base64.NO_PADDING or Base64.NO_WRAP),
                deviceCode = response.deviceCode
            )
        }
    }

    suspend fun generateEnableBiometricResponse(
        deviceUser: DeviceUser,
        pinCode: String
    ): ActivateBiometricsResponse {
        // Crypto application index 4 with a null challenge, so generateResponse takes the
        // response-only branch.
        val response = generateResponse(
            configuration = deviceUser.digipass,
            cryptoApplicationIndex = 4,
            pinCode = pinCode,
            challenge = null
        )
        // The dynamic vector is the one returned by this generation, not the one stored in
        // deviceUser.
        return ActivateBiometricsResponse(
            dynamicVector = Base64.encodeToString(response.dynamicVector, Base64.NO_PADDING or Base64.NO_WRAP),
            otp = response.response
        )
    }

    suspend fun generateLoginResponse(
        configuration: DeviceUser.Configuration,
        pinCode: String,
        challenge: String
    ): LoginResponse {
        // Index 1 with a challenge routes to generateResponseFromChallenge. The generated OTP is
        // returned in LoginResponse's challenge field.
        val response = generateResponse(
            configuration = configuration,
            cryptoApplicationIndex = 1,
            pinCode = pinCode,
            challenge = challenge
        )
        return LoginResponse(
            challenge = response.response,
            dynamicVector = Base64.encodeToString(response.dynamicVector, Base64.NO_PADDING or Base64.NO_WRAP)
        )
    }

    private suspend fun generateResponse(
        configuration: DeviceUser.Configuration,
        cryptoApplicationIndex: Int,
        pinCode: String?,
        challenge: String?
    ): GenerationResponse {
        // The SDK work runs on Dispatchers.IO. The null check on challenge picks
        // challenge-response or response-only generation, and both receive the same vectors, PIN,
        // index and fingerprint.
        return withContext(Dispatchers.IO) {
            val response = if (challenge != null) {
                // The !! on staticVector and dynamicVector throws NullPointerException when the
                // configuration holds no stored vectors. The configuration must therefore come
                // from a completed activation.
                DigipassSDK.generateResponseFromChallenge(
                    configuration.staticVector!!.decodeBase64(),
                    configuration.dynamicVector!!.decodeBase64(),
                    challenge,
                    pinCode,
                    0,
                    cryptoApplicationIndex,
                    fingerprintProvider
                        .fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
                )
            } else {
                DigipassSDK.generateResponseOnly(
                    configuration.staticVector!!.decodeBase64(),
                    configuration.dynamicVector!!.decodeBase64(),
                    pinCode,
                    0,
                    cryptoApplicationIndex,
                    fingerprintProvider
                        .fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
                )
            }
            // Any nonzero return code throws inside the IO block, so callers of generateResponse
            // only ever see successful generations.
            if (response.returnCode != 0) {
                Timber.e("Failed to activate instance")
                throw response.cause ?: Exception(DigipassSDK.getMessageForReturnCode(response.returnCode))
            }
            response
        }
    }

    suspend fun generateSignResponse(
        configuration: DeviceUser.Configuration,
        pinCode: String,
        challenge: String
    ): SignResponse {
        // Same flow as generateLoginResponse, but with crypto application index 2.
        val response = generateResponse(
            configuration = configuration,
            cryptoApplicationIndex = 2,
            pinCode = pinCode,
            challenge = challenge
        )
        return SignResponse(
            challenge = response.response,
            dynamicVector = Base64.encodeToString(response.dynamicVector, Base64.NO_PADDING or Base64.NO_WRAP)
        )
    }
}
