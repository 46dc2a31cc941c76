// Stand-in for the vendor's KeystoreDeviceBinding (not served by any registry): the HARDWARE fingerprint, the
// HMAC-SHA256 of the salt with a key that never leaves the Android Keystore (created on first use).
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.security.keystore.KeyProperties
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey

internal class KeystoreDeviceBinding(private val context: Context) : DeviceBinding {

    override fun fingerprint(salt: String): String {
        try {
            if (salt.isEmpty()) throw DeviceBindingSDKException(-4403)
            if (salt.length < DeviceBinding.MINIMUM_SALT_LENGTH) throw DeviceBindingSDKException(-4404)
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(key())
            return HexCodec.toHex(mac.doFinal(salt.toByteArray(Charsets.UTF_8)))
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: Exception) {
            throw DeviceBindingSDKException(-4400, e)
        }
    }

    private fun key(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as SecretKey?)?.let { return it }
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore").run {
            init(BaseKeyGenSpecFactory(context, KEY_ALIAS).createSpecBuilder().build())
            generateKey()
        }
    }

    companion object {
        const val KEY_ALIAS = "DeviceBindingHardwareKey"
    }
}
