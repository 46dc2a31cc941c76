/*
 * Decides whether a ciphered storage blob can be decrypted at once or needs its storage key signed
 * under a biometric prompt first, then reports the outcome through initializationResultCallback.
 * initialize reads a flag from the ciphered data. On the signing path, BiometricSigningHelper gets
 * a StorageSigningResultHandler that holds this instance and the decryption inputs. Otherwise
 * finishInitialization runs directly. initializationResultCallback must be assigned before
 * initialize is called, because reading an unset lateinit property throws.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageCipher
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

internal class SecureStorageInitializer(val activity: FragmentActivity?) : EncryptedDataListener {

    lateinit var initializationResultCallback: InitializationResultCallback

    override fun initialize(
        cipheredData: String, dataEncryptionKey: ByteArray,
        fileName: String, storageVersion: Int, storageEncryptionKey: ByteArray, useDeviceCredential: Boolean,
        storageProviderName: String?
    ) {
        try {
            // The fifth character of the ciphered data tells whether the storage key has to be signed first
            val secret = cipheredData.substring(4, 5)
            // For example, flag "1" on API 30 needs a signature, while flag "0" goes straight to
            // decryption, as does any flag below Android R.
            val needASignature = secret != "0" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

            if (needASignature) {
                // An activity is needed only to show the prompt, so a null activity fails here
                // with -4333 and not on the direct path.
                val fragmentActivity = activity ?: throw SecureStorageSDKException(-4333)
                val storageSigningResultHandler = StorageSigningResultHandler(
                    this, cipheredData, dataEncryptionKey, useDeviceCredential,
                    storageEncryptionKey
                )
                // Flag "2" lets the prompt fall back to the device credential; flag "1" does not.
                BiometricSigningHelper().signStorageKeyWithPrompt(
                    fileName, fragmentActivity, fallbackToDeviceCredential = secret == "2",
                    storageEncryptionKey, storageSigningResultHandler
                )
            } else {
                finishInitialization(
                    cipheredData, storageEncryptionKey, dataEncryptionKey, useDeviceCredential
                )
            }
        } catch (e: SecureStorageSDKException) {
            // SDK exceptions keep their own code. Anything else, such as substring failing on data
            // shorter than five characters, is wrapped as -4300.
            throw e
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    fun finishInitialization(
        cipheredData: String,
        storageEncryptionKey: ByteArray,
        dataEncryptionKey: ByteArray,
        useDeviceCredential: Boolean
    ) {
        try {
            // With useDeviceCredential set, the callback gets onFailure and no decryption is
            // attempted.
            if (useDeviceCredential) {
                initializationResultCallback.onFailure()
            } else {
                val secureStorageData =
                    SecureStorageCipher.decryptStorage(cipheredData, storageEncryptionKey, dataEncryptionKey)
                initializationResultCallback.onSuccess(secureStorageData)
            }
        } catch (e: SecureStorageSDKException) {
            // Only SDK exceptions become onInitFailed. Other exceptions propagate to the caller,
            // and through initialize they are wrapped as -4300.
            initializationResultCallback.onInitFailed(e)
        }
    }

}
