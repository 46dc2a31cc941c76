/*
 * Wraps androidx BiometricPrompt for device binding. canAuthenticate checks whether strong
 * biometrics or a device credential can be used, and throwBiometricError turns a failing check
 * into a DeviceBindingSDKException. authenticate builds the prompt info and starts a prompt whose
 * outcome goes through BiometricAuthCallback. The CryptoObject passed to authenticate is the one
 * that callback later uses to compute the MAC.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingBiometricAuthenticationCallback
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.devicebinding.R

internal object BiometricHelper {

    /**
     * @return Int representing if a user can authenticate with the biometric prompt API.
     */
    fun canAuthenticate(activity: FragmentActivity): Int{
        val biometricManager = BiometricManager.from(activity)

        // Returns BiometricManager.BIOMETRIC_SUCCESS when either authenticator type is usable.
        // Otherwise it returns an error constant that throwBiometricError can map.
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL or BiometricManager.Authenticators.BIOMETRIC_STRONG)

    }

    /**
     * Throws errors reported by [BiometricManager.canAuthenticate].
     * @param errorCode The errorCode as reported by the [BiometricManager].
     */
    @Throws(DeviceBindingSDKException::class)
    fun throwBiometricError(context: Context, errorCode: Int){
        // Always throws, even for BIOMETRIC_SUCCESS, which falls into the -4412 branch. Call it
        // only with a failing result from canAuthenticate.
        when(errorCode){
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                 throw DeviceBindingSDKException(-4410, Throwable(
                    context.getString(R.string.biometric_none_enrolled_error_msg)
                ))
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                throw DeviceBindingSDKException(-4411, Throwable(
                    context.getString(R.string.biometric_hardware_error_msg)
                ))
            }
            else -> {
                throw DeviceBindingSDKException(-4412, Throwable(
                    context.getString(R.string.biometric_unspecified_error_msg)
                ))
            }
        }
    }

    /**
     * Obtain a biometric prompt information
     * @param allowDeviceCredential Specify or not if we allow device credentials.
     */
    fun createPromptInfo(context: Context, allowDeviceCredential: Boolean): BiometricPrompt.PromptInfo{

        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(
                context.getString(R.string.biometric_prompt_title_text))
            setSubtitle(context.getString(R.string.biometric_prompt_subtitle_text))

            // BiometricPrompt requires a negative button when device credentials are not allowed
            // and rejects one when they are. That is why the cancel text is set only in the
            // strong-only branch.
            if(allowDeviceCredential){
                setAllowedAuthenticators(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
            }else{
                setAllowedAuthenticators(BIOMETRIC_STRONG)
                setNegativeButtonText(context.getString(R.string.biometric_prompt_cancel))
            }
        }.build()

        return promptInfo
    }

    /**
     * Triggers the authentication process.
     */
    fun authenticate(
        salt: String,
        activity: FragmentActivity,
        deviceBindingBiometricAuthenticationCallback: DeviceBindingBiometricAuthenticationCallback,
        cryptoObject: BiometricPrompt.CryptoObject,
        allowDeviceCredential: Boolean
    ) {
        val promptInfo = createPromptInfo(activity, allowDeviceCredential)
        // The main executor delivers callbacks on the UI thread. A new BiometricAuthCallback ties
        // this salt to this single prompt.
        val biometricPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), BiometricAuthCallback(salt, deviceBindingBiometricAuthenticationCallback))
        biometricPrompt.authenticate(promptInfo, cryptoObject)
    }

}
