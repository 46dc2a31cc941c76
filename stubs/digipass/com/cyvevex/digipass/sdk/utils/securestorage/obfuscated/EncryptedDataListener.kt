// Stand-in for the vendor's EncryptedDataListener (not served by any registry): what SecureStorageImpl hands the
// read storage file to, by version (SecureStorageInitializer or StorageInitializerCallbackAdapter).
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

internal interface EncryptedDataListener {
    fun initialize(
        cipheredData: String,
        dataEncryptionKey: ByteArray,
        fileName: String,
        storageVersion: Int,
        storageEncryptionKey: ByteArray,
        useDeviceCredential: Boolean,
        storageProviderName: String?
    )
}
