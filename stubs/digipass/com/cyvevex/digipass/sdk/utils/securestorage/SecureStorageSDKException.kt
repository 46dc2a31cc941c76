// Stand-in for the vendor's SecureStorageSDKException (not served by any registry): an error code (-43xx) and a cause.
package com.cyvevex.digipass.sdk.utils.securestorage

class SecureStorageSDKException @JvmOverloads constructor(
    val errorCode: Int,
    cause: Throwable? = null
) : Exception("Secure storage error $errorCode", cause) {

    companion object {
        /** The exception for a failed UtilitiesSDK call: -4300 with the UtilitiesSDK return code in its cause. */
        @JvmStatic
        fun fromReturnCode(returnCode: Int) =
            SecureStorageSDKException(-4300, Exception("UtilitiesSDK return code $returnCode"))

        @JvmStatic
        fun throwForReturnCode(returnCode: Int): Nothing = throw fromReturnCode(returnCode)
    }
}
