// Stand-in for the vendor's DeviceIdentifierDeviceBinding (not served by any registry): the fingerprint of the
// device identifier that DeviceIdentifierProvider reads (or kept from an earlier read).
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK

internal class DeviceIdentifierDeviceBinding(private val context: Context) : DeviceBinding {

    fun getStoredDeviceId(): String? = DeviceIdentifierProvider().getUniqueDeviceId(context)

    override fun fingerprint(salt: String): String {
        try {
            if (salt.isEmpty()) throw DeviceBindingSDKException(-4403)
            if (salt.length < DeviceBinding.MINIMUM_SALT_LENGTH) throw DeviceBindingSDKException(-4404)
            val deviceId = getStoredDeviceId() ?: throw DeviceBindingSDKException(-4400)
            val digest = UtilitiesSDK.hash(3, (deviceId + salt + StringTable.getSaltSuffix()).toByteArray(Charsets.UTF_8))
            if (digest.returnCode != 0) throw DeviceBindingSDKException(-4400)
            return HexCodec.toHex(digest.outputData)
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: Exception) {
            throw DeviceBindingSDKException(-4400, e)
        }
    }
}
