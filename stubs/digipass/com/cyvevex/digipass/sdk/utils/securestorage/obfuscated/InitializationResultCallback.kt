// Stand-in for the vendor's InitializationResultCallback (not served by any registry): the outcome of reading a
// storage file, implemented by DefaultInitCallback and FragmentInitCallback.
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

internal interface InitializationResultCallback {
    fun onSuccess(data: SecureStorageData?)

    fun onFailure()

    fun onInitFailed(e: SecureStorageSDKException)
}
