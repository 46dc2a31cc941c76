/*
 * Hashes the uppercased Android id with the caller's salt and a fixed StringTable suffix, and
 * returns the digest as hex. fingerprint checks the salt first and reports every failure as a
 * DeviceBindingSDKException.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.provider.Settings
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import java.nio.charset.Charset
import java.util.Locale

/**
 * A DeviceBinding that hashes the Android id.
 */
internal class AndroidIdDeviceBinding(private val context : Context) : DeviceBinding {
    /**
     * Return the current Android id in uppercase string format
     */
    fun getUpperCaseAndroidId(): String{
        // Locale.US keeps the uppercase result the same whatever the device locale is. If the
        // settings lookup returns null, the call fails here and fingerprint reports it as -4400.
        return (Settings.Secure.getString(
            context.contentResolver,
            StringTable.getSettingsSecureKey()
        )).uppercase(Locale.US)
    }

    override fun fingerprint(salt: String): String {
        try {
            // Empty is checked first so that it reports -4403. A 63-character salt passes this
            // check and fails the next one with -4404.
            if (salt.isEmpty()) throw DeviceBindingSDKException(-4403)
            if (salt.length < DeviceBinding.MINIMUM_SALT_LENGTH) throw DeviceBindingSDKException(-4404)

            // The order is id, then salt, then suffix. Changing it changes every fingerprint
            // computed before.
            val deviceUUID = getUpperCaseAndroidId() + salt + StringTable.getSaltSuffix()

            val digest = UtilitiesSDK.hash(
                3.toByte(),
                deviceUUID.toByteArray(Charset.forName("UTF-8")))

            if (digest.returnCode != 0) {
                throw DeviceBindingSDKException(-4400)
            }

            return HexCodec.toHex(digest.outputData)
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: Exception) {
            throw DeviceBindingSDKException(-4400, e)
        }
    }

}
