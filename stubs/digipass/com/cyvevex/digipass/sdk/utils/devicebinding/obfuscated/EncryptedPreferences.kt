// Stand-in for the vendor's EncryptedPreferences (not served by any registry): keeps the device identifier in the
// given shared preferences, AES-encrypted with a key hashed from the Android id it is scoped by.
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.SharedPreferences
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import java.security.SecureRandom

internal class EncryptedPreferences(private val preferences: SharedPreferences, androidId: String?) {
    private val key = UtilitiesSDK.hash(3, (androidId ?: "").toByteArray()).outputData!!
    private val name = HexCodec.toHex(UtilitiesSDK.hash(3, key).outputData)

    fun getPrimary(): String? {
        val stored = preferences.getString(name, null) ?: return null
        val bytes = ByteArray(stored.length / 2) { stored.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
        if (bytes.size <= 16) return null
        val plain = UtilitiesSDK.decrypt(3, 3, key, bytes.copyOf(16), bytes.copyOfRange(16, bytes.size))
        return plain.outputData?.takeIf { plain.returnCode == 0 }?.toString(Charsets.UTF_8)
    }

    fun storePrimary(value: String) {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = UtilitiesSDK.encrypt(3, 3, key, iv, value.toByteArray(Charsets.UTF_8))
        if (cipher.returnCode == 0) preferences.edit().putString(name, HexCodec.toHex(iv + cipher.outputData!!)).apply()
    }

    companion object {
        const val defaultPrefsKey = "DeviceBindingPreferences"
    }
}
