// Stand-in for the vendor's SecureStorageInitCallback (not served by any registry): the result of
// SecureStorage.createSecureStorage, and the activity a biometry-protected storage prompts in (may be null).
package com.cyvevex.digipass.sdk.utils.securestorage.initialization

import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorage
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

interface SecureStorageInitCallback {
    fun onInitSuccess(secureStorage: SecureStorage)

    fun onInitFailed(secureStorageException: SecureStorageSDKException)

    fun getFragmentActivity(): FragmentActivity?
}
