// Stand-in for the vendor's SecureStorage interface (not served by any registry): the members SecureStorageImpl
// implements, and createSecureStorage, which loads the named file from noBackupFilesDir (or starts empty) with the
// key derived from the password and hands the storage to the callback.
package com.cyvevex.digipass.sdk.utils.securestorage

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.BiometricWriteProtectionSettings
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.SecureStorageBiometricWriteCallback
import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback
import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData

interface SecureStorage {
    fun putBytes(key: String, value: ByteArray)
    fun putString(key: String, value: String)
    val keyName: String
    val bytesMap: Map<String, IVEncryptedData>
    val stringsMap: Map<String, IVEncryptedData>
    fun getBytes(key: String): ByteArray
    fun getString(key: String): String
    fun write(password: String?, desiredCost: Int, context: Context)
    fun writeBiometryProtected(
        password: String?,
        desiredCost: Int,
        biometricWriteProtectionSettings: BiometricWriteProtectionSettings,
        biometricWriteCallback: SecureStorageBiometricWriteCallback
    )
    val isSecureHardwareProtected: Boolean
    fun contains(key: String): Boolean
    val all: Map<String, Any>
    fun size(): Int
    fun remove(key: String)
    fun clear()
    fun delete(context: Context)

    companion object {
        @JvmStatic
        fun createSecureStorage(
            fileName: String,
            password: String?,
            desiredCost: Int,
            context: Context,
            initCallback: SecureStorageInitCallback
        ) {
            SecureStorageImpl().init(fileName, password, desiredCost, context, initCallback)
        }
    }
}
