// Stand-in for the vendor's BiometricSigningCompletedCallback (not served by any registry): the outcome of signing
// the storage key with the biometric key.
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

internal interface BiometricSigningCompletedCallback {
    fun onSignatureComputed(signedKey: ByteArray)

    fun onSigningFailed(exception: SecureStorageSDKException)
}
