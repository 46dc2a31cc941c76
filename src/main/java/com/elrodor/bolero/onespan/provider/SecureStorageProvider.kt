/*
 * Hands out one SecureStorage, created on the first provide call under a key taken from the
 * fingerprint provider, and writes it back through persist. provide turns the callback-based
 * creation into a suspending call, and persist goes through provide, so persisting first still
 * creates the storage.
 */
package com.elrodor.bolero.onespan.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorage
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SecureStorageProvider(
    private val context: Context,
    provider: FingerprintProvider,
) {

    /**
     * Derived once at construction and used both to open and to write the storage.
     */
    private val storageKey: String = provider.fingerprint("#Yc=v3:ge.1K3Rg3p?v:=n1@@zkXiX02VcRd@E@f1(C8T7(H-ds_MvprHft2M=SQ")
    private lateinit var storage: SecureStorage

    suspend fun provide(): SecureStorage {
        // The storage is created once and reused afterwards
        if (!::storage.isInitialized) {
            // Suspends until the callback resumes once, with the storage on success or by throwing
            // the init error.
            storage = suspendCoroutine { cont ->
                SecureStorage.createSecureStorage(
                    "bolero",
                    storageKey,
                    2500,
                    context,
                    object : SecureStorageInitCallback {
                        override fun onInitFailed(secureStorageException: SecureStorageSDKException) {
                            cont.resumeWithException(secureStorageException)
                        }

                        // No activity is supplied to the creation call.
                        override fun getFragmentActivity(): FragmentActivity? {
                            return null
                        }

                        override fun onInitSuccess(secureStorage: SecureStorage) {
                            cont.resume(secureStorage)
                        }
                    }
                )
            }
        }
        return storage
    }

    suspend fun persist() {
        // Writes with the same storageKey and 2500 value that creation used.
        provide().write(storageKey, 2500, context)
    }

    companion object
}
