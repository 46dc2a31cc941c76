/*
 * Keeps key-value entries (strings and byte arrays) in memory, each encrypted under a random data
 * key, and saves them as one encrypted file with a keyed hash in the app's no-backup directory.
 * One of the init methods must run first: it sets the file name, package name and data key, then
 * loads an existing file or starts empty. The put, get and remove methods change only the
 * in-memory maps. Nothing reaches disk until write or writeBiometryProtected derives a storage key
 * through encryptWithKeyStore and passes it to cipherAndWriteData. Most public methods rethrow
 * SecureStorageSDKException as is and wrap any other exception with code -4300.
 */
package com.cyvevex.digipass.sdk.utils.securestorage

import android.content.Context
import android.security.keystore.KeyInfo
import androidx.biometric.BiometricManager
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.BiometricWriteProtectionSettings
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.SecureStorageBiometricWriteCallback
import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback
import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.BiometricSigningCompletedCallback
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.BiometricSigningHelper
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.FileMigrator
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.KeyStoreAliasChecker
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageData
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageFiles
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageInitializer
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageKeys
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageArgumentValidator
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageConstants
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageInitializerCallbackAdapter
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.ByteUtils
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory

/**
 * The secure storage class.
 *
 * The secure storage is composed of two different data types: `String` and `byte` array.
 *
 * Two different maps, `stringsMap` and `bytesMap`, exist:
 * - `stringsMap` contains only `string` encrypted data.
 * - `bytesMap` contains only `byte` array encrypted data.
 *
 * After initializing the secure storage (using one of the available init methods),
 * you can store various data using methods for String ([putString] : Stores a String element in the Secure Storage) and `byte` arrays ([putBytes] : Stores a byte array element in the Secure Storage).
 *
 * After adding data to the secure storage, it must be written using the write method: [write].
 * Only then, the data is encrypted and written to storage.
 */
internal open class SecureStorageImpl : SecureStorage {

    /**
     * Replaced as a whole by setStorage; volatile so a replacement made by an init callback is
     * seen by readers on other threads.
     */
    @Volatile
    var storage: SecureStorageData = SecureStorageData(HashMap(), HashMap())
    /**
     * Null until an init call; keyName, checkSecureHardwareKey, delete and writeBiometryProtected
     * all depend on it.
     */
    var storageFilename: String? = null
    lateinit var packageName: String
    /**
     * A fresh random 32-byte key made by each init. Entries are held encrypted under it in memory;
     * it is never the key that protects the file.
     */
    lateinit var dataEncryptionKey: ByteArray

    /**
     * Because a key is removed from the string map before it is stored here, each key lives in at
     * most one map. getString and getBytes rely on that when they raise -4315 for the other type.
     * If no init has run, the uninitialised dataEncryptionKey fails and is reported as -4300.
     */
    override fun putBytes(key: String, value: ByteArray) {
        try {
            StorageArgumentValidator.validateKeyName(key)
            this.storage.stringsMap.remove(key)
            this.storage.bytesMap[key] = SecureStorageCipher.encryptData(value, dataEncryptionKey)
        } catch (ssdkE: SecureStorageSDKException) {
            throw ssdkE
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * String values also go through checkNoSeparators, because cipherAndWriteData writes them raw
     * between separators. Byte values are written as hex and need no such check.
     */
    override fun putString(key: String, value: String) {
        try {
            StorageArgumentValidator.validateKeyName(key)
            StorageArgumentValidator.checkNoSeparators(value)
            this.storage.bytesMap.remove(key)
            storage.stringsMap[key] = SecureStorageCipher.encryptData(value.toByteArray(), dataEncryptionKey)
        } catch (ssdkE: SecureStorageSDKException) {
            throw ssdkE
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * The key alias is the hashed storage file name, so every storage file has its own keystore
     * alias.
     */
    override val keyName: String
        @Throws(SecureStorageSDKException::class)
        get() {
            storageFilename?.let { fileName ->
                val keyName = SecureStorageCipher.hashFilename(fileName)
                // A null hash, or a file name that was never set, ends in -4300.
                if (keyName != null) {
                    return keyName
                }
            }

            throw SecureStorageSDKException(-4300)
        }

    override val bytesMap: Map<String, IVEncryptedData>
        get() = storage.bytesMap

    override val stringsMap: Map<String, IVEncryptedData>
        get() = this.storage.stringsMap

    /**
     * A key stored as a string gives -4315 and an absent key gives -4311. This check order means
     * the map lookup below always finds an entry.
     */
    override fun getBytes(key: String): ByteArray {
        try {
            StorageArgumentValidator.validateKeyName(key)
            if (this.stringsMap.containsKey(key)) {
                throw SecureStorageSDKException(-4315)
            } else if (!this.bytesMap.containsKey(key)) {
                throw SecureStorageSDKException(-4311)
            }
            return SecureStorageCipher.decryptEntryData(this.bytesMap[key]!!, dataEncryptionKey)
        } catch (ssdkE: SecureStorageSDKException) {
            throw ssdkE
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * Mirror of getBytes: the bytes are decrypted with the in-memory data key and decoded with the
     * platform default charset.
     */
    override fun getString(key: String): String {
        try {
            StorageArgumentValidator.validateKeyName(key)
            if (this.bytesMap.containsKey(key)) {
                throw SecureStorageSDKException(-4315)
            } else if (!this.stringsMap.containsKey(key)) {
                throw SecureStorageSDKException(-4311)
            }
            return String(SecureStorageCipher.decryptEntryData(this.stringsMap[key]!!, dataEncryptionKey))
        } catch (ssdkE: SecureStorageSDKException) {
            throw ssdkE
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * Synchronous loader: it returns or throws, and calls no callback. A cost of zero or less is
     * rejected by requirePositive before any file is touched.
     */
    @Deprecated("")
    internal fun init(fileName: String, password: String?, passwordDerivationCost: Int, context: Context) {
        try {
            // Validate the input parameters:
            StorageArgumentValidator.validateFileName(fileName)
            StorageArgumentValidator.requirePositive(passwordDerivationCost)

            // Ensure the secure storage data is stored in the proper directory
            fileName.run {
                FileMigrator.moveToNoBackupDir(context, this)
            }

            // Set the fields
            packageName = context.packageName
            storageFilename = fileName
            // Set before loading, because loadStorageWithStatus receives this key and the getters
            // later decrypt the loaded entries with it.
            dataEncryptionKey = StorageCrypto.generateRandomBytes(32)

            // Build the secure storage with existing data, or an empty object
            if (SecureStorageFiles.fileExists(fileName, context)) {
                // When the load reports no error but returns no data, the storage keeps whatever
                // it held before this call.
                val (isError, secureStorage) = SecureStorageCipher.loadStorageWithStatus(password, passwordDerivationCost,
                    fileName, context, this.dataEncryptionKey)
                if (isError) {
                    throw SecureStorageSDKException(-4316)
                } else if (secureStorage != null) {
                    setStorage(secureStorage)
                }
            } else {
                setStorage(SecureStorageData())
            }
        } catch (e: SecureStorageSDKException) {
            throw e
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * Derives the 32-byte storage key used for writing. A keystore key under keyName is created
     * first when secure hardware is reported and the alias is missing.
     */
    fun encryptWithKeyStore(password: String?, desiredCost: Int): ByteArray {
        if (isSecureHardwareProtected) {
            // If the keystore does not contain the alias:
            if (!KeyStoreAliasChecker.hasKeyAliasInStore(false, keyName, packageName)) {
                // We generate a key in the KeyStore.
                StorageCrypto.createKeystoreKey(keyName)
            }
        }
        // The same first seed is used for both derivation attempts below.
        val firstSeed = StorageCrypto.buildFirstSeed()
        // Buffer handed to deriveKeyChecked to fill. It is the value this method returns.
        val streamKey = ByteArray(32)
        try {
            val aliasExists = KeyStoreAliasChecker.hasKeyAliasInStore(
                isCurrentlyUsed = false,
                newKeyName = keyName,
                packageName = packageName
            )
            // aliasExists tells the derivation whether a keystore key already exists under
            // keyName. A true result means the password or key did not match.
            val isWrongKey = StorageCrypto.deriveKeyChecked(
                password = password,
                desiredCost = desiredCost,
                firstSeed = firstSeed,
                aliasExists = aliasExists,
                streamKey = streamKey,
                alias = keyName,
                packageName = packageName
            )
            // This -4316 is thrown inside the try, so it is caught by the catch block below like
            // any other failure.
            if (isWrongKey) {
                throw SecureStorageSDKException(-4316)
            }
        } catch (e: Exception) {
            // The derivation failed: first, we delete the KeyStore key (if it exists)
            try {
                // On any failure, including the wrong-key case, the alias is deleted and the key
                // is derived again with aliasExists = false, so a fresh keystore key path is
                // taken.
                val ks = KeyStore.getInstance(StorageCrypto.keystoreType)
                // A KeyStore must be loaded before containsAlias or deleteEntry can be used.
                ks.load(null)
                if (ks.containsAlias(keyName)) {
                    ks.deleteEntry(keyName)
                }
            } catch (ksE: Exception) {
                throw SecureStorageSDKException(-4300, ksE)
            }
            // Then, we derive again without an existing alias:
            StorageCrypto.deriveKeyChecked(
                password = password,
                desiredCost = desiredCost,
                firstSeed = firstSeed,
                aliasExists = false,
                streamKey = streamKey,
                alias = keyName,
                packageName = packageName
            )
        }
        return streamKey
    }

    /**
     * Asynchronous loader: it reports its outcome through initCallback instead of throwing,
     * including failures from validation, file reading and the initializer.
     */
    internal fun init(
        fileName: String,
        password: String?,
        desiredCost: Int,
        context: Context,
        initCallback: SecureStorageInitCallback
    ) {
        try {
            // Validate the input parameters:
            StorageArgumentValidator.validateFileName(fileName)
            StorageArgumentValidator.requirePositive(desiredCost)

            fileName.run {
                FileMigrator.moveToNoBackupDir(context, this)
            }

            packageName = context.packageName
            storageFilename = fileName
            dataEncryptionKey = StorageCrypto.generateRandomBytes(32)

            // With no file, success is reported at once with an empty storage, and no key
            // derivation or keystore lookup takes place.
            if (SecureStorageFiles.fileExists(fileName, context)) {
                val encryptedStorage = SecureStorageFiles.readFile(fileName, context)
                // The first four characters of the file give its version. A file shorter than that
                // makes substring throw, which is reported as -4300.
                val storageVersion = encryptedStorage.substring(0, 4)
                val secondSeed = ByteArray(32)
                // The first argument is true only for files of version storageVersion0002, which
                // selects how the alias lookup is done.
                val hasExistingKeySecondSeed = KeyStoreAliasChecker.hasKeyAlias(
                    storageVersion == SecureStorageKeys.storageVersion0002,
                    SecureStorageCipher.hashFilename(fileName),
                    context.packageName
                )
                val firstSeed = StorageCrypto.buildFirstSeed()
                // The wrong-key result is not thrown here. It is passed to the initializer, which
                // decides how to report it along with the derived secondSeed.
                val isWrongKey = StorageCrypto.deriveKeyChecked(
                    password = password,
                    desiredCost = desiredCost,
                    firstSeed = firstSeed,
                    aliasExists = hasExistingKeySecondSeed,
                    streamKey = secondSeed,
                    alias = SecureStorageCipher.hashFilename(fileName),
                    packageName = context.packageName
                )

                // The version picks the initializer. "0006" files get SecureStorageInitializer
                // with the callback's FragmentActivity and a FragmentInitCallback. All other
                // versions get the adapter with a DefaultInitCallback. Both install the loaded
                // data through setStorage before calling onInitSuccess.
                val storageInitializer =
                    if (storageVersion == "0006") {
                        SecureStorageInitializer(initCallback.getFragmentActivity()).also {
                            it.initializationResultCallback = FragmentInitCallback(initCallback, this)
                        }
                    } else {
                        StorageInitializerCallbackAdapter(storageVersion, context).also {
                            it.initializationResultCallback = DefaultInitCallback(initCallback, this)
                        }
                    }

                // An exception thrown directly by initialize is turned into an onInitFailed call.
                // Non-SDK exceptions are wrapped as -4300.
                runCatching {
                    storageInitializer.initialize(
                        encryptedStorage,
                        dataEncryptionKey,
                        fileName,
                        desiredCost,
                        secondSeed,
                        isWrongKey,
                        password,
                    )
                }.exceptionOrNull()?.let { e ->
                    if (e !is SecureStorageSDKException) {
                        initCallback.onInitFailed(SecureStorageSDKException(-4300, e))
                    } else {
                        initCallback.onInitFailed(e)
                    }
                }
            } else {
                // No storage file yet: start with an empty storage
                setStorage(SecureStorageData())
                initCallback.onInitSuccess(this)
            }
        } catch (ssdkE: SecureStorageSDKException) {
            initCallback.onInitFailed(ssdkE)
        } catch (e: Exception) {
            initCallback.onInitFailed(SecureStorageSDKException(-4300, e))
        }
    }

    /**
     * Returns true only when the existing keystore key for the hashed file name reports that it
     * lives in secure hardware. A missing file name or key raises an exception inside the try and
     * so yields false.
     */
    fun checkSecureHardwareKey(): Boolean {
        return try {
            val filenameForData = storageFilename
            var key: SecretKey? = null
            if (filenameForData != null) {
                val hashedKeyAlias = SecureStorageCipher.hashFilename(filenameForData)
                key = StorageCrypto.getExistingKey(hashedKeyAlias)
            }
            // KeyInfo can only be obtained through a SecretKeyFactory from the keystore provider
            // that holds the key.
            val factory = SecretKeyFactory.getInstance(key?.algorithm, StorageConstants.androidKeyStoreType)
            val keyInfo = factory.getKeySpec(key, KeyInfo::class.java) as KeyInfo
            keyInfo.isInsideSecureHardware
        } catch (e: Exception) {
            if (e is KeyStoreException || e is CertificateException ||
                    e is IOException || e is NoSuchAlgorithmException ||
                    e is InvalidKeySpecException || e is NoSuchProviderException ||
                    e is UnrecoverableKeyException || e is SecureStorageSDKException) {
                e.message
            }
            // Every exception path returns false.
            false
        }
    }

    /**
     * Serialises all entries to plaintext, encrypts it with sek under a random 16-byte IV, and
     * writes version, flag, IV, ciphertext and keyed hash to the no-backup file. An existing file
     * is overwritten.
     */
    internal fun cipherAndWriteData(
        sek: ByteArray,
        context: Context,
        isFragmentProtected: Boolean,
        usedCredential: Boolean
    ) {
        val outputAsBytes: ByteArray
        val bos = ByteArrayOutputStream()
        try {
            // Shared by both loops, so the pair separator appears only between entries and never
            // before the first one.
            var firstPassed = true
            for (data in storage.stringsMap) {
                if (firstPassed) {
                    firstPassed = false
                } else {
                    bos.write(StorageConstants.separatorKeyValuePairs.toByteArray())
                }
                bos.write(data.key.toByteArray())
                bos.write(StorageConstants.separatorKeyValue.toByteArray())
                val decryptedData: ByteArray =
                    SecureStorageCipher.decryptEntryData(data.value, dataEncryptionKey)
                bos.write(decryptedData)
                bos.write(StorageConstants.separatorKeyValue.toByteArray())
                // Each entry ends with a type flag: "0" for strings, "1" for bytes. For example,
                // {a:"x"} and {b:[0x01,0xFF]} give a, sep, x, sep, 0, pairSep, b, sep, 01FF in
                // hex, sep, 1.
                bos.write("0".toByteArray())
            }

            for (data in storage.bytesMap) {
                val decryptedData: ByteArray =
                    SecureStorageCipher.decryptEntryData(data.value, dataEncryptionKey)
                if (firstPassed) {
                    firstPassed = false
                } else {
                    bos.write(StorageConstants.separatorKeyValuePairs.toByteArray())
                }
                bos.write(data.key.toByteArray())
                bos.write(StorageConstants.separatorKeyValue.toByteArray())
                // Byte values are written as hex text, so a 2-byte value takes 4 characters and
                // raw bytes never meet the separators.
                bos.write(ByteUtils.bytesToHexa(decryptedData).toByteArray())
                bos.write(StorageConstants.separatorKeyValue.toByteArray())
                bos.write("1".toByteArray())
            }
            outputAsBytes = bos.toByteArray()
            bos.flush()
        } catch (e: IOException) {
            throw SecureStorageSDKException(-4300)
        }
        // A new IV for every write, so the same entries written twice give different ciphertext.
        val containerDataIV: ByteArray = StorageCrypto.generateRandomBytes(16)
        val encryptedWithDataKey: UtilitiesSDKCryptoResponse = UtilitiesSDK.encrypt(
            3.toByte(),
            3.toByte(), sek, containerDataIV, outputAsBytes
        )
        // The plaintext is wiped before the return code is checked, so it is cleared even when
        // encryption fails.
        ByteUtils.wipe(outputAsBytes) // No use for bytes to plaintext anymore

        // Any non-zero code from UtilitiesSDK.encrypt is turned into an exception, and no file is
        // written.
        if (encryptedWithDataKey.returnCode != 0) {
            SecureStorageSDKException.throwForReturnCode(encryptedWithDataKey.returnCode)
        }
        // The flag is "0" for a plain write, "1" for biometric protection, and "2" for biometric
        // protection with device credential fallback.
        var biometricUsageFlag = "0"
        if (isFragmentProtected && usedCredential) {
            biometricUsageFlag = "2"
        } else if (isFragmentProtected) {
            biometricUsageFlag = "1"
        }
        val containerDataIVHexa: String = ByteUtils.bytesToHexa(containerDataIV)
        val ciphertextHexa: String = ByteUtils.bytesToHexa(encryptedWithDataKey.outputData)
        // The version written is always storageVersion0006, whatever version the file had when it
        // was loaded.
        val dataToHash =
            StorageConstants.storageVersion0006 + biometricUsageFlag + containerDataIVHexa + ciphertextHexa
        // The whole string, version and flag included, is read as hex and converted to bytes
        // before the keyed hash is computed over it.
        val rawHexa: ByteArray = ByteUtils.hexaToBytes(dataToHash)
        // The file holds the data followed by its keyed hash
        val fileContent = dataToHash + StorageCrypto.computeKeyedHash(rawHexa, sek)

        // The file goes to noBackupFilesDir under the name that toFileName produces, the same path
        // deleteFile removes.
        val fileStream = FileOutputStream(File(context.noBackupFilesDir, SecureStorageFiles.run { storageFilename.toFileName() }))
        fileStream.use {
            it.write(fileContent.toByteArray())
        }
    }

    /** {@inheritDoc} */
    override fun write(password: String?, desiredCost: Int, context: Context) {
        var secureStorageKey: ByteArray? = null
        try {
            // Validate the user arguments:
            StorageArgumentValidator.requirePositive(desiredCost)

            // The key comes back from encryptWithKeyStore, so a wrong-key failure during
            // derivation has already been retried there.
            secureStorageKey = encryptWithKeyStore(password, desiredCost)

            // Both flags are false, so the file is marked "0", without biometric protection.
            cipherAndWriteData(sek = secureStorageKey, context, false, false)

            ByteUtils.wipe(secureStorageKey)
        } catch (ssdkE: SecureStorageSDKException) {
            // The key is wiped on every path. It stays null if derivation itself failed.
            if (secureStorageKey != null) {
                ByteUtils.wipe(secureStorageKey)
            }
            throw ssdkE
        } catch (e: Exception) {
            if (secureStorageKey != null) {
                ByteUtils.wipe(secureStorageKey)
            }
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * Checks are synchronous and throw. The write outcome arrives later through
     * biometricWriteCallback, once biometric signing has finished.
     */
    override fun writeBiometryProtected(
        password: String?,
        desiredCost: Int,
        biometricWriteProtectionSettings: BiometricWriteProtectionSettings,
        biometricWriteCallback: SecureStorageBiometricWriteCallback
    ) {
        try {
            StorageArgumentValidator.requirePositive(desiredCost)
            // A negative timeout gives -4326. Zero is accepted.
            if (biometricWriteProtectionSettings.timeout < 0) {
                throw SecureStorageSDKException(-4326)
            }

            // Check that strong biometrics or the device credential can be used
            val biometricManager = BiometricManager.from(biometricWriteProtectionSettings.fragmentActivity)
            // Strong biometrics or the device credential must be usable. No enrolment gives -4328,
            // no hardware gives -4329, and every other status gives -4330, each with a localised
            // message.
            when (biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )) {
                BiometricManager.BIOMETRIC_SUCCESS -> {}

                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    val errMessage = biometricWriteProtectionSettings.fragmentActivity.getString(
                        R.string.biometric_none_enrolled_error_msg
                    )
                    throw SecureStorageSDKException(-4328, Throwable(errMessage))
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    val errMessage = biometricWriteProtectionSettings.fragmentActivity.getString(
                        R.string.biometric_hardware_error_msg
                    )
                    throw SecureStorageSDKException(-4329, Throwable(errMessage))
                }
                else -> {
                    val errMessage = biometricWriteProtectionSettings.fragmentActivity.getString(
                        R.string.biometric_unspecified_error_msg
                    )
                    throw SecureStorageSDKException(-4330, Throwable(errMessage))
                }
            }

            // Compute the secure key with the provided arguments, kept while the write is pending
            val secureStorageKey = encryptWithKeyStore(password, desiredCost)

            // Both branches wipe the derived key, so it stays in memory only while signing is
            // pending.
            val cryptoCallback = object: BiometricSigningCompletedCallback {
                override fun onSigningFailed(exception: SecureStorageSDKException) {
                    ByteUtils.wipe(secureStorageKey)
                    biometricWriteCallback.onWriteFailed(exception)
                }

                // The signed key, not the derived key, becomes the file key. The flag becomes "2"
                // when credential fallback is enabled and "1" otherwise.
                override fun onSignatureComputed(signedKey: ByteArray) {
                    // Sign success: Call the write
                    cipherAndWriteData(
                        sek = signedKey,
                        context = biometricWriteProtectionSettings.fragmentActivity,
                        isFragmentProtected = true,
                        usedCredential = biometricWriteProtectionSettings.fallbackToDeviceCredential
                    )

                    // Both the derived key and the signed key are wiped before success is
                    // reported.
                    ByteUtils.wipe(secureStorageKey)

                    ByteUtils.wipe(signedKey)
                    biometricWriteCallback.onWriteSuccess()
                }
            }

            val signingHelper = BiometricSigningHelper()
            // Signing starts only when a file name has been set. Without one, neither callback is
            // called.
            storageFilename?.let {
                signingHelper.signStorageKey(
                    it, secureStorageKey,
                    biometricWriteProtectionSettings, cryptoCallback
                )
            }
        } catch (ssdkE: SecureStorageSDKException) {
            throw ssdkE
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /** {@inheritDoc} */
    override val isSecureHardwareProtected: Boolean
        get() = checkSecureHardwareKey()

    /**
     * A key counts if it is in either map.
     */
    override fun contains(key: String): Boolean {
        return try {
            // Validate the user arguments:
            StorageArgumentValidator.validateKeyName(key)

            return storage.stringsMap.containsKey(key) || storage.bytesMap.containsKey(key)
        } catch (ssdkE: SecureStorageSDKException) {
            throw ssdkE
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * Decrypts every entry into a new map, strings as String and bytes as ByteArray. One failed
     * decryption fails the whole call with -4300.
     */
    override val all: Map<String, Any>
        get() {
            return try {
                val entries: MutableMap<String, Any> = HashMap()

                for (entry in this.stringsMap.entries) {
                    entries[entry.key] =
                        String(SecureStorageCipher.decryptEntryData(entry.value, dataEncryptionKey))
                }
                for (entry in this.bytesMap.entries) {
                    entries[entry.key] =
                        SecureStorageCipher.decryptEntryData(entry.value, dataEncryptionKey)
                }
                entries
            } catch (e: Exception) {
                throw SecureStorageSDKException(-4300, e)
            }
        }

    /**
     * Each key lives in at most one map, so each counts once.
     */
    override fun size(): Int {
        return this.stringsMap.size + this.bytesMap.size
    }

    /**
     * An absent key gives -4311. Only the in-memory maps change, and the file keeps the entry
     * until the next write.
     */
    override fun remove(key: String) {
        try {
            StorageArgumentValidator.validateKeyName(key)
            if (storage.stringsMap.containsKey(key)) {
                storage.stringsMap.remove(key)
            } else if (storage.bytesMap.containsKey(key)) {
                storage.bytesMap.remove(key)
            } else {
                throw SecureStorageSDKException(-4311)
            }
        } catch (ssdkE: SecureStorageSDKException) {
            throw ssdkE
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * In memory only. The file is unchanged until the next write, and the file name and keys stay
     * set.
     */
    override fun clear() {
        this.storage.bytesMap.clear()
        this.storage.stringsMap.clear()
    }

    /**
     * Removes only the file. The in-memory entries stay, and nothing happens when no file name has
     * been set.
     */
    override fun delete(context: Context) {
        // Deletes the storage file, if a file name has been set
        storageFilename?.run {
            deleteFile(this, context)
        }
    }

    @JvmName("replaceStorage") // the property storage already has the JVM setter setStorage
    fun setStorage(secureStorage: SecureStorageData) {
        synchronized(this@SecureStorageImpl) {
            this@SecureStorageImpl.storage = secureStorage
        }
    }

    companion object {

        /**
         * Deletes the storage file with the given name from the no-backup directory.
         */
        fun deleteFile(fileName: String, context: Context) {
            try {
                StorageArgumentValidator.validateFileName(fileName)
                // A missing file gives -4304, and a failed File.delete gives -4300.
                if (SecureStorageFiles.containsFile(fileName, context)) {
                    val filePath = context.noBackupFilesDir.absolutePath + "/" + SecureStorageFiles.run { fileName.toFileName() }
                    if (!File(filePath).delete()) {
                        throw SecureStorageSDKException(-4300)
                    }
                } else {
                    throw SecureStorageSDKException(-4304)
                }
            } catch (ssdkE: SecureStorageSDKException) {
                throw ssdkE
            } catch (e: Exception) {
                throw SecureStorageSDKException(-4300, e)
            }
        }
    }
}
