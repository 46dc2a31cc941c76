// Stand-in for the vendor's DeviceBindingSDKParams (not served by any registry): the inputs of the deprecated
// DeviceBindingSDK.getFingerprint.
package com.cyvevex.digipass.sdk.utils.devicebinding

import android.content.Context

class DeviceBindingSDKParams(
    var context: Context?,
    var salt: String?,
    var isAndroidIdUsed: Boolean = false,
    var isSerialUsed: Boolean = false,
    var isHardwareUsed: Boolean = false
)
