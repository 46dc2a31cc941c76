// Stand-in for the vendor's StringTable (not served by any registry): the Settings.Secure key of the device id,
// which DeviceIdentifierProvider already decodes, and the suffix appended to every salted fingerprint input.
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

internal object StringTable {
    fun getSettingsSecureKey(): String = DeviceIdentifierProvider.decodeSettingsKey()

    fun getSaltSuffix(): String = "DeviceBinding"
}
