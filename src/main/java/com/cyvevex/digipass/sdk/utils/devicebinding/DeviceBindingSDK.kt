package com.cyvevex.digipass.sdk.utils.devicebinding

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.DeviceIdentifierProvider
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.HexCodec
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import java.nio.charset.Charset

/**
 * **@deprecated**
 *
 * [DeviceBinding] is now the main SDK to handle the DeviceBinding use case.
 *
 * **LOCAL FINGERPRINT**
 *
 * The fingerprint is computed locally on the user's device
 * and based on a few characteristics of the device.
 * In this case, no connection is required
 * because the fingerprint is obtained only on local resources.
 *
 * **REQUIREMENTS**
 *
 * Our SDK uses the following identifiers of the device to generate a unique fingerprint:
 * - ANDROID_ID.
 * - A device identifier. (Reading it requires the READ_PHONE_STATE permission.)
 */
@Deprecated(message = "Deprecated class", ReplaceWith("DeviceBinding"))
object DeviceBindingSDK {

    const val VERSION: String = "5.2.0" // This is our SDK VERSION

    /**
     * Computes a hash of the device identifiers and the given salt.
     * @deprecated  This function is deprecated
     */
    @Deprecated(message = "This function is deprecated")
    @JvmStatic
    fun getDeviceFingerprint(salt: String?, context: Context?): String {
        // Every failure leaves as a DeviceBindingSDKException: -4401 for a null context, -4402 for
        // a SecurityException, -4400 for anything else.
        try {
            if (context == null) throw DeviceBindingSDKException(-4401)
            // Kotlin string concatenation turns a null Android id into the text "null", and a
            // missing device identifier becomes "null" too. A null salt adds nothing, and no salt
            // length check applies here.
            val deviceUUID: String = DeviceIdentifierProvider().run {
                getAndroidId(context) + (getUniqueDeviceId(context) ?: "null") + (salt
                    ?: "")
            }
            val digest = UtilitiesSDK.hash(
                3.toByte(),
                deviceUUID.toByteArray(Charset.forName("UTF-8"))
            )

            // A nonzero return code from the hash is treated as failure.
            if (digest.returnCode != 0) {
                throw DeviceBindingSDKException(-4400)
            }

            return HexCodec.toHex(digest.outputData)
        } catch (e: DeviceBindingSDKException) {
            // Rethrown unchanged so its specific code is not rewrapped as -4400 below.
            throw e
        } catch (se: SecurityException){
            throw DeviceBindingSDKException(-4402)
        } catch (e: Exception) {
            throw DeviceBindingSDKException(-4400, e)
        }
    }

    /**
     * Computes a unique hash number of the device.
     * The identifiers used depend on the options set in the [DeviceBindingSDKParams].
     */
    @Deprecated(message = "This function is deprecated")
    @JvmStatic
    @Throws(DeviceBindingSDKException::class)
    fun getFingerprint(params: DeviceBindingSDKParams?): String {

        // Checks run in this order: null params -4406, null context -4401, null salt -4403.
        if (params == null) throw DeviceBindingSDKException(-4406)

        val context = params.context
        if (context == null) throw DeviceBindingSDKException(-4401)
        val saltStr = params.salt
        if (saltStr == null) throw DeviceBindingSDKException(-4403)

        // When both identifiers are selected, the combined type wins. isHardwareUsed is consulted
        // only when neither is set, and no option at all gives -4405.
        return when {
            params.isAndroidIdUsed && params.isSerialUsed ->
                DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.SERIAL_WITH_ANDROID_ID).fingerprint(saltStr)

            params.isSerialUsed ->
                DeviceBinding.createDeviceBinding(context,DeviceBinding.FingerprintType.SERIAL).fingerprint(saltStr)

            params.isAndroidIdUsed ->
                DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.ANDROID_ID).fingerprint(saltStr)

            params.isHardwareUsed -> DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.HARDWARE)
                .fingerprint(saltStr)

            else -> throw DeviceBindingSDKException(-4405)
        }
    }
}
