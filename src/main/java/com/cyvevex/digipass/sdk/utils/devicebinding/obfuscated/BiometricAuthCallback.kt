/*
 * Turns BiometricPrompt outcomes into calls on a DeviceBindingBiometricAuthenticationCallback. On
 * success it computes a MAC over the salt with the unlocked crypto object and passes on the hex
 * digest. Cancels, errors and rejected attempts become DeviceBindingSDKException codes sent to
 * onAuthenticationFailed.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.os.Build
import android.security.keystore.UserNotAuthenticatedException
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingBiometricAuthenticationCallback
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException

/**
 * A biometric authentication callback which wraps an existing callback.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal class BiometricAuthCallback(
    private val salt: String,
    private val deviceBindingCallback : DeviceBindingBiometricAuthenticationCallback
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

        when(errorCode){
            // BiometricHelper adds the negative (cancel) button only when device credentials are
            // not allowed, so -4414 marks a user cancel. Every other error code becomes -4400 and
            // carries the platform message.
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> deviceBindingCallback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    -4414,
                    Throwable(errString.toString(), Throwable())
                )
            )
            else -> deviceBindingCallback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    -4400,
                    Throwable(errString.toString(), Throwable())
                )
            )
        }
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        // BiometricPrompt calls this for each rejected biometric attempt while the prompt stays
        // open. The wrapped callback may therefore get several -4400 failures before a final
        // result.
        deviceBindingCallback.onAuthenticationFailed(DeviceBindingSDKException(-4400))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        try {
            // The Mac held in the CryptoObject the prompt was started with processes the salt.
            // doFinal can only use that key once authentication has unlocked it.
            val res = result.cryptoObject?.mac?.doFinal(salt.toByteArray(Charsets.UTF_8))
            val digest = HexCodec.toHex(res)
            deviceBindingCallback.onAuthenticationSucceeded(digest)
        }catch (e: UserNotAuthenticatedException){
            deviceBindingCallback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    -4413,
                    Throwable(e)
                )
            )
        } catch (e: Exception) {
            deviceBindingCallback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    -4400,
                    Throwable(e)
                )
            )
        }
    }

}
