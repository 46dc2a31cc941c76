/*
 * Exposes the two storage separators, a storage version string and the keystore type as public
 * constants, each read once from ProviderNameSource when the object is first accessed.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

/**
 * Centralized constants for SecureStorage
 *
 * @suppress
 */
object StorageConstants {
    val separatorKeyValuePairs: String = ProviderNameSource.getSeparatorKeyValuePairs()
    val separatorKeyValue: String = ProviderNameSource.getSeparatorKeyValue()
    val storageVersion0006: String = ProviderNameSource.getStorageVersion0006()
    val androidKeyStoreType: String = ProviderNameSource.getAndroidKeyStoreType()
}
