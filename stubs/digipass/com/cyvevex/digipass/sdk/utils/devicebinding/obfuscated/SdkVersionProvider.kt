// Stand-in for the vendor's SdkVersionProvider (not served by any registry): the device's API level.
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.os.Build

internal object SdkVersionProvider {
    fun sdkVersion(): Int = Build.VERSION.SDK_INT
}
