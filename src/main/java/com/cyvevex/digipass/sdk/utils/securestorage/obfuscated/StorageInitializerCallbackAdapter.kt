package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageCipher
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

/**
 * Adapter callback that processes encrypted data received during storage initialization.
 *
 * @param storageVersion the version of the storage being initialized
 * @param context the Android context used for key storage operations
 *
 * @suppress
 */
internal class StorageInitializerCallbackAdapter(
    private val storageVersion: String,
    private val context: Context
) : EncryptedDataListener {

    /**
     * This must be set before handleCipheredData runs, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initializationResultCallback: InitializationResultCallback

    override fun initialize(
        cipheredData: String,
        dataEncryptionKey: ByteArray,
        fileName: String,
        keyVersion: Int,
        storageEncryptionKey: ByteArray,
        skipData: Boolean,
        storageKeyName: String?
    ) {
        // Whether the storage key check passed during the legacy fallback
        var versionCheckPassed = false

        // Decipher the data and initialize the HashMaps for strings and byte arrays
        val secureStorage = try {
            SecureStorageCipher.decryptStorage(
                cipheredData,
                storageEncryptionKey,
                dataEncryptionKey
            )

        } catch (exception: SecureStorageSDKException) {
            // Only a -4305 on legacy-version storage triggers the fallback. Any other code or
            // version goes to onInitFailed and stops.
            if (exception.errorCode == -4305 &&
                storageVersion == SecureStorageKeys.LEGACY_STORAGE_VERSION) {
                // Fall back to the legacy storage format
                versionCheckPassed = SecureStorageCipher.checkStorageKey(fileName, storageKeyName, keyVersion, storageEncryptionKey, context)
                // Exceptions from checkStorageKey and this decryption are not caught, so they
                // reach the caller instead of onInitFailed.
                val response = SecureStorageCipher.decryptPayloadOffset4(cipheredData, storageEncryptionKey)
                if (response.returnCode != 0) {
                    // A non-zero return code is thrown as an exception, not reported through the
                    // callback.
                    throw SecureStorageSDKException.fromReturnCode(response.returnCode)
                }
                // The fallback's result becomes secureStorage, just as a successful decryptStorage
                // result would.
                SecureStorageCipher.parseStorage(response.outputData, dataEncryptionKey)
            } else {
                initializationResultCallback.onInitFailed(exception)
                return
            }
        }

        // If either flag is set, the decrypted entries are dropped and onFailure is reported
        // without data.
        if (skipData || versionCheckPassed) {
            initializationResultCallback.onFailure()
        } else {
            initializationResultCallback.onSuccess(secureStorage)
        }
    }
}
