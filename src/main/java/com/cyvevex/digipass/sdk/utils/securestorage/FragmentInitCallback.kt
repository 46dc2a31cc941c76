package com.cyvevex.digipass.sdk.utils.securestorage

import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.InitializationResultCallback
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageData

/**
 * Forwards the result of initializing a storage of version "0006" to [initCallback].
 *
 * @param initCallback The callback that this class is supposed to call.
 */
internal class FragmentInitCallback(
    private val initCallback: SecureStorageInitCallback,
    private val storageImpl: SecureStorageImpl
) : InitializationResultCallback {

    /**
     * Null data keeps the current storage but still reports success.
     */
    override fun onSuccess(data: SecureStorageData?) {
        if(data != null) {
            storageImpl.setStorage(data)
        }
        initCallback.onInitSuccess(storageImpl)
    }


    /**
     * Reports -4325 when the initializer signals a failure without an exception.
     */
    override fun onFailure() {
        initCallback.onInitFailed(SecureStorageSDKException(-4325))
    }

    override fun onInitFailed(e: SecureStorageSDKException) {
        initCallback.onInitFailed(e)
    }
}
