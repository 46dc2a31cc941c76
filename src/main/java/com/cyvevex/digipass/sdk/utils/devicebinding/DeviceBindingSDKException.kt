package com.cyvevex.digipass.sdk.utils.devicebinding

/**
 * Thrown by the device binding SDK; [errorCode] identifies the failure.
 */
class DeviceBindingSDKException @JvmOverloads constructor(
    val errorCode: Int,
    cause: Throwable? = Throwable()
) : Exception(cause) {

    /**
     * Empty, but it gives callers a Companion to declare extensions on.
     */
    companion object
}
