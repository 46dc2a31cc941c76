/*
 * Hashes the uppercased Android id, then the stored device identifier, the salt and the
 * StringTable suffix, and returns the digest as hex. It uses AndroidIdDeviceBinding and
 * DeviceIdentifierDeviceBinding only to read their identifiers. Failures are reported as
 * DeviceBindingSDKException codes, as in the single-identifier bindings.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import java.nio.charset.Charset

/**
 * A DeviceBinding that hashes the Android id together with the stored device identifier.
 */
@Suppress("DEPRECATION")
class SerialAndAndroidIdDeviceBinding(private val context : Context) : DeviceBinding {

    override fun fingerprint(salt: String): String {
        try {
            val input = StringBuilder()

            // The salt checks run before any identifier is read: an empty salt gives -4403 and a
            // 63-character one gives -4404.
            if (salt.isEmpty()) throw DeviceBindingSDKException(-4403)
            if (salt.length < DeviceBinding.MINIMUM_SALT_LENGTH) throw DeviceBindingSDKException(-4404)

            // The order is fixed. Swapping the two ids or moving the salt gives a different digest
            // for the same device.
            input
                .append( AndroidIdDeviceBinding(context).getUpperCaseAndroidId() )
                .append(DeviceIdentifierDeviceBinding(context).getStoredDeviceId())
                .append(salt)
                .append(StringTable.getSaltSuffix())

            val digest = UtilitiesSDK.hash(
                3.toByte(),
                input.toString().toByteArray(Charset.forName("UTF-8")))

            // A nonzero return code from UtilitiesSDK.hash becomes -4400. The first catch below
            // rethrows it unchanged instead of wrapping it again.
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
