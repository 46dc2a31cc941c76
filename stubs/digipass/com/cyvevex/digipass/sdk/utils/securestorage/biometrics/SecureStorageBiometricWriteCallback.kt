// Stand-in for the vendor's SecureStorageBiometricWriteCallback (not served by any registry): the result of
// SecureStorage.writeBiometryProtected.
package com.cyvevex.digipass.sdk.utils.securestorage.biometrics

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

interface SecureStorageBiometricWriteCallback {
    fun onWriteSuccess()

    fun onWriteFailed(exception: SecureStorageSDKException)
}
