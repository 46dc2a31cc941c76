package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

/**
 * Handles the result of the storage signing process.
 *
 * @param initializer the [SecureStorageInitializer] responsible for initializing the storage
 * @param fileName the name of the secure storage file
 * @property dataEncryptionKey the data encryption key used to encrypt the data entries
 * @param useDeviceCredential flag passed on to the storage initialization
 * @param storageEncryptionKey the storage encryption key (in clear)
 *
 * @suppress
 */
internal class StorageSigningResultHandler(
    private val initializer: SecureStorageInitializer,
    private val fileName: String,
    private val dataEncryptionKey: ByteArray,
    private val useDeviceCredential: Boolean,
    private val storageEncryptionKey: ByteArray
) : BiometricSigningCompletedCallback {

    /**
     * The signed key is wiped after finishInitialization returns, so finishInitialization must not
     * keep this array. dataEncryptionKey is not wiped here.
     */
    override fun onSignatureComputed(signedStorageEncryptionKey: ByteArray) {
        // Proceed with storage creation
        initializer.finishInitialization(
            fileName,
            signedStorageEncryptionKey,
            dataEncryptionKey,
            useDeviceCredential
        )

        // Wipe the keys
        storageEncryptionKey.wipe()
        // The clear storageEncryptionKey is wiped on both outcomes, on success only after
        // initialization has used the signature.
        signedStorageEncryptionKey.wipe()
    }

    override fun onSigningFailed(secureStorageSDKException: SecureStorageSDKException) {
        // The key is wiped before the failure is reported, so the callback never sees it intact.
        storageEncryptionKey.wipe()
        initializer.initializationResultCallback.onInitFailed(secureStorageSDKException)
    }
}
