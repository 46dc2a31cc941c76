package com.cyvevex.digipass.sdk.utils.devicebinding

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.AndroidIdDeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.DeviceIdentifierDeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.KeystoreDeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.SerialAndAndroidIdDeviceBinding

/**
 * **LOCAL FINGERPRINT**
 *
 * The fingerprint is computed locally on the user's device. In this case, no connection is required because the fingerprint is obtained only on local resources.
 *
 * [FingerprintType] [DeviceBinding.FingerprintType] values:
 *  - [SERIAL]: A device identifier is used to compute the hash.
 *  - [ANDROID_ID]: The Android id is used to compute the hash.
 *  - [SERIAL_WITH_ANDROID_ID]: Appends the two identifiers to compute the hash.
 *  - [HARDWARE]: The recommended fingerprint type.
 *
 * We suggest using [HARDWARE], as the other fingerprint types are deprecated.
 */
interface DeviceBinding {

    /**
     * Generates a fingerprint.
     * @param salt A unique salt to prevent rainbow attack.
     * @return Returns a result containing [String] or if a failure occurred, throws a [DeviceBindingSDKException].
     */
    fun fingerprint(salt: String): String

    companion object {
        /**
         * The fingerprint implementations reject salts shorter than this many characters with
         * error -4404, and empty salts with -4403.
         */
        const val MINIMUM_SALT_LENGTH = 64

        const val version = "5.2.0" // This is our SDK VERSION

        /**
         * Determines which [DeviceBinding] is created based on the given [FingerprintType].
         */
        @JvmStatic
        fun createDeviceBinding(context : Context, type: FingerprintType): DeviceBinding {
            // The when is exhaustive, so a new FingerprintType value must get a branch here or
            // this stops compiling.
            return when (type) {
                FingerprintType.SERIAL -> DeviceIdentifierDeviceBinding(context)
                FingerprintType.ANDROID_ID -> AndroidIdDeviceBinding(context)
                FingerprintType.SERIAL_WITH_ANDROID_ID -> SerialAndAndroidIdDeviceBinding(context)
                FingerprintType.HARDWARE -> KeystoreDeviceBinding(context)
            }
        }
    }

    /**
     * Only HARDWARE is not deprecated; the other values still produce bindings but are flagged at
     * every use.
     */
    enum class FingerprintType {

        /** A device identifier is used to compute the hash. */
        @Deprecated(deprecationMsg, ReplaceWith(replaceWithExpr))
        SERIAL,

        /** The Android id is used to compute the hash. */
        @Deprecated(deprecationMsg, ReplaceWith(replaceWithExpr))
        ANDROID_ID,

        /** Appends the two identifiers to compute the hash. */
        @Deprecated(deprecationMsg, ReplaceWith(replaceWithExpr))
        SERIAL_WITH_ANDROID_ID,

        /** The recommended fingerprint type. */
        HARDWARE;

        /**
         * These are compile-time constants so the Deprecated annotations on the entries above can
         * reference them.
         */
        companion object {
            const val deprecationMsg = "The HARDWARE option should be used instead."
            const val replaceWithExpr = "FingerprintType.HARDWARE"
        }
    }
}
