/*
 * Computes a salted device fingerprint from the Android ID through the Digipass device binding,
 * creating the binding on first use.
 */
package com.elrodor.bolero.onespan.provider

import android.annotation.SuppressLint
import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding

@SuppressLint("HardwareIds")
class FingerprintProvider(
    private val context: Context
) {
    private lateinit var binding: DeviceBinding

    fun fingerprint(salt: String): String {
        // The binding is built once per instance, and later calls with any salt reuse it.
        if (!this::binding.isInitialized) {
            binding = DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.ANDROID_ID)
        }
        return binding.fingerprint(salt)
    }

    companion object {
        const val defaultIndex = 0
    }
}
