/*
 * Supplies the raw identifiers that the older fingerprints hash: the Android id from secure
 * settings and a phone identifier from TelephonyManager. getUniqueDeviceId reads the phone
 * identifier live only on API levels up to P and saves each value it reads into
 * EncryptedPreferences. When no live value is available it returns the saved one, which is the
 * only source above P. A missing READ_PHONE_STATE permission surfaces as a
 * DeviceBindingSDKException with -4402.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException

/**
 * Reads the Android id and a device identifier. A device identifier that can be read
 * is persisted to the shared preferences, and read back from them when it cannot.
 */
internal class DeviceIdentifierProvider {

    @SuppressLint("MissingPermission", "NewApi")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getPhoneIdentifier(telephonyManager: TelephonyManager): String? {
        // GSM phones report an IMEI and CDMA phones an MEID, both for slot 0. Any other phone type
        // gives null.
        return when (telephonyManager.phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> telephonyManager.getImei(0)
            TelephonyManager.PHONE_TYPE_CDMA -> telephonyManager.getMeid(0)
            else -> null
        }
    }

    /**
     * Throws an exception if the user has denied the SDK the PHONE_STATE permission.
     */
    @Throws(DeviceBindingSDKException::class)
    private fun checkPhoneStatePermission(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            throw DeviceBindingSDKException(-4402)
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds", "NewApi")
    @Throws(DeviceBindingSDKException::class)
    private fun getDeviceIdentifier(context: Context): String? {
        return try {
            val telephonyManager = context.getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
            // From O onward the type-specific getters are used, and older levels use
            // getDeviceId(0).
            if (SdkVersionProvider.sdkVersion() >= Build.VERSION_CODES.O) getPhoneIdentifier(
                telephonyManager
            )
            else telephonyManager.getDeviceId(0)
        } catch (ignored: SecurityException) {
            // Throws -4402 if the permission is missing. If it is granted, the SecurityException
            // counts as no identifier and null is returned.
            checkPhoneStatePermission(context)
            null
        }
    }

    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, decodeSettingsKey())
    }

    @Throws(DeviceBindingSDKException::class)
    fun getUniqueDeviceId(context: Context): String? {
        val androidId = getAndroidId(context)

        val sharedPrefs = context.getSharedPreferences(
            EncryptedPreferences.defaultPrefsKey, Context.MODE_PRIVATE)

        val storageProvider = EncryptedPreferences(sharedPrefs, androidId)

        // Above P the live identifier is never read, only the stored copy.
        return if (SdkVersionProvider.sdkVersion() > Build.VERSION_CODES.P){
            storageProvider.getPrimary()
        }else{
            val uniqueIdentifier = getDeviceIdentifier(context)

            if(uniqueIdentifier == null){
                // Fall back to the stored identifier
                storageProvider.getPrimary()
            }else{
                // Each successful read overwrites the stored copy, so a later call with no live
                // identifier can reuse it.
                storageProvider.storePrimary(uniqueIdentifier)

                uniqueIdentifier
            }
        }
    }

    companion object {
        /**
         * Decodes the key passed to [Settings.Secure.getString].
         */
        fun decodeSettingsKey(): String {
            val bytes = ByteArray(10)
            val encoded = intArrayOf(110, 63, 159, 127, 79, 239, 159, 78, 239, 159)
            for (i in 0 until 10) {
                val value = encoded[i] - 158
                // From each entry 158 is subtracted, the two nibbles of the low byte are swapped,
                // and 172 is subtracted. The ten resulting bytes are read as UTF-8.
                bytes[i] = (((((value and 0xff) ushr 4) or (value shl 4)) and 0xff) - 172).toByte()
            }
            return String(bytes, Charsets.UTF_8)
        }
    }
}
