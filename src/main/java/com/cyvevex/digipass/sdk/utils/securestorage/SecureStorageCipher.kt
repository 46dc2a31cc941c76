/*
 * Verifies, decrypts and unpacks a stored container of key-value entries, then re-encrypts each
 * value under a caller-supplied data key. The stored text is a version prefix, a 32-character hex
 * IV, the ciphertext and a 64-character checksum over everything before it. The prefix decides
 * both how the checksum is computed (an HMAC under a seed from StorageCrypto, or a keyed hash
 * under the storage key) and whether the payload starts at offset 4 or 5. Once the checksum
 * matches, the payload is decrypted through UtilitiesSDK and passed to parseStorage, which wraps
 * every value with encryptData. decryptEntryData reverses encryptData, and hashFilename supplies
 * the per-file digest that key derivation and key store lookups take.
 */
package com.cyvevex.digipass.sdk.utils.securestorage

import android.content.Context

import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.ByteUtils
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.KeyStoreAliasChecker
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageData
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageFiles
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageKeys
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse

import java.util.HashMap

internal object SecureStorageCipher {

    /**
     * Runs the same derivation as the no-alias path of loadStorageWithStatus, with a fresh second
     * seed, the hashed filename and the package name, and returns the Boolean that
     * deriveKeyChecked reports.
     */
    fun checkStorageKey(filename: String, keyDerivationClass: String?, keyDerivationClassVersion: Int, storageEncryptionKey: ByteArray, context: Context): Boolean {
        val show = StorageCrypto.buildSecondSeed()

        return StorageCrypto.deriveKeyChecked(keyDerivationClass, keyDerivationClassVersion,
                show, false, storageEncryptionKey, hashFilename(filename), context.packageName)
    }

    @Deprecated("Deprecated")
    fun loadStorageWithStatus(classNameNeededToDeriveKey: String?, classVersionNeededToDeriveKey: Int, filename: String, context: Context, dataEncryptionKey: ByteArray): Pair<Boolean, SecureStorageData?> {
        val data = SecureStorageFiles.readFile(filename, context)
        // The first four characters select the format; a file shorter than four characters makes
        // slice throw.
        val versionNumber = data.slice(IntRange(0, 3))

        // These two prefixes are rejected with -4318 before any key is derived or any checksum is
        // computed.
        if (versionNumber.equals(SecureStorageKeys.firstMaskedCode) || versionNumber.equals(SecureStorageKeys.secondMaskedCode))
            throw SecureStorageSDKException(-4318)

        // Drops the trailing checksum, so the prefix and IV stay in the authenticated input. For
        // example, a 164-character file with a 4-character prefix, a 32-character IV, a
        // 64-character payload and a 64-character checksum leaves the first 100 characters.
        val ciphered = data.substring(0, data.length - 64)
        val input = ByteUtils.hexaToBytes(ciphered)
        val obf = SecureStorageKeys.thirdMaskedCode

        val isPrefixObf = versionNumber.equals(obf)

        // Whether a key store alias is used depends on the prefix and on the hashed filename, so
        // files with different names are looked up separately.
        val hasKeyAlias = KeyStoreAliasChecker.hasKeyAlias(isPrefixObf, hashFilename(filename), context.packageName)

        val show = StorageCrypto.buildSecondSeed()

        // This zeroed buffer receives the derived storage key. Both the keyed hash and the payload
        // decryption below use it.
        val buffer = ByteArray(32)

        var keyValid = StorageCrypto.deriveKeyChecked(classNameNeededToDeriveKey, classVersionNeededToDeriveKey,
                show, hasKeyAlias, buffer, hashFilename(filename), context.packageName)

        // The third and fourth prefixes authenticate with an HMAC under the first seed, which the
        // finally block wipes even if hashing throws. Every other prefix is checked with a keyed
        // hash under the derived buffer.
        var signatureByteArray = if (versionNumber.equals(obf)) {
            val version = StorageCrypto.buildFirstSeed()
            try {
                StorageCrypto.computeHmacString(input, version)
            } finally {
                ByteUtils.wipe(version)
            }
        }
        else if(versionNumber.equals(SecureStorageKeys.fourthMaskedCode)) {
            val version = StorageCrypto.buildFirstSeed()
            try {
                StorageCrypto.computeHmacString(input, version)
            } finally {
                ByteUtils.wipe(version)
            }
        }
        else {
            StorageCrypto.computeKeyedHash(input, buffer )
        }

        // The second seed is only needed for derivation, so it is cleared once the checksum has
        // been computed.
        ByteUtils.wipe(show)

        val checksum = data.substring(data.length - 64, data.length)

        // This is a plain string comparison, so the stored checksum must match the computed hex
        // exactly, including letter case.
        if (signatureByteArray != checksum)
            throw SecureStorageSDKException(-4316)

        // Only storageVersion uses the 5-character layout. Every other accepted prefix is read at
        // offset 4.
        val cipheredOutput = if (versionNumber.equals(SecureStorageKeys.storageVersion))
            decryptPayloadOffset5(data, buffer)
        else
            decryptPayloadOffset4(data, buffer)

        // throwForReturnCode turns any nonzero UtilitiesSDK code into the matching exception
        // before parsing starts.
        if (cipheredOutput.returnCode != 0)
            SecureStorageSDKException.throwForReturnCode(cipheredOutput.returnCode)

        var storageData: SecureStorageData? = null
        try {
            storageData = parseStorage(cipheredOutput.outputData, dataEncryptionKey)
        }
        catch (e : SecureStorageSDKException) {
            // -4305 is the code parseStorage uses for malformed content. Only for the third prefix
            // is that treated as a possible wrong key, and the retry derives without the key store
            // alias. Any other failure is rethrown unchanged.
            if (e.errorCode == -4305 && versionNumber.equals(SecureStorageKeys.thirdMaskedCode)) {
                // Retry with a key derived without the key store alias
                val buffer = ByteArray(32)
                val show = StorageCrypto.buildSecondSeed()
                // The retry replaces keyValid, so the returned flag describes the key that
                // actually decrypted the data.
                keyValid = StorageCrypto.deriveKeyChecked(classNameNeededToDeriveKey, classVersionNeededToDeriveKey,
                    show, false, buffer, hashFilename(filename), context.packageName)

                ByteUtils.wipe(show)

                // The retry always uses the 4-character layout, because the third prefix never
                // matches storageVersion.
                val cipheredOutput = decryptPayloadOffset4(data, buffer)
                if (cipheredOutput.returnCode != 0)
                    SecureStorageSDKException.throwForReturnCode(cipheredOutput.returnCode)
                val editor1 = parseStorage(cipheredOutput.outputData, dataEncryptionKey)
                // A null result means the retried content was empty, so storageData stays null.
                if (editor1 != null)
                    storageData = editor1
            } else {
                throw e
            }
        }

        return Pair(keyValid, storageData)
    }

    /**
     * Runs the same verify, decrypt and parse sequence with a caller-supplied storage key and
     * text. There is no key store alias, no retry and no validity flag.
     */
    fun decryptStorage(cipheredDataWithVersion: String, storageEncryptionKey: ByteArray, dataEncryptionKey: ByteArray): SecureStorageData? {
        val versionNumber = cipheredDataWithVersion.slice(IntRange(0, 3))
        if (versionNumber.equals(SecureStorageKeys.firstMaskedCode) || versionNumber.equals(SecureStorageKeys.secondMaskedCode))
            throw SecureStorageSDKException(-4318)

        val ciphered = cipheredDataWithVersion.substring(0, cipheredDataWithVersion.length - 64)
        val input = ByteUtils.hexaToBytes(ciphered)

        val signatureByteArray = if (versionNumber.equals(SecureStorageKeys.thirdMaskedCode) || versionNumber.equals(SecureStorageKeys.fourthMaskedCode)) {

            val version = StorageCrypto.buildFirstSeed()
            try {
                StorageCrypto.computeHmacString(input, version)
            } finally {
                ByteUtils.wipe(version)
            }
        } else {
            // Without a seed-based prefix, the storage key itself is the hash key, so a wrong key
            // surfaces as -4316 here rather than as a decryption failure.
            StorageCrypto.computeKeyedHash(input, storageEncryptionKey)
        }

        val checksum = cipheredDataWithVersion.substring(cipheredDataWithVersion.length - 64, cipheredDataWithVersion.length)

        if (signatureByteArray != checksum)
            throw SecureStorageSDKException(-4316)

        val cipheredOutput = if (versionNumber.equals(SecureStorageKeys.storageVersion))
            decryptPayloadOffset5(cipheredDataWithVersion, storageEncryptionKey)
        else
            decryptPayloadOffset4(cipheredDataWithVersion, storageEncryptionKey)

        if (cipheredOutput.returnCode != 0)
            SecureStorageSDKException.throwForReturnCode(cipheredOutput.returnCode)
        return parseStorage(cipheredOutput.outputData, dataEncryptionKey)
    }


    fun encryptData(data: ByteArray, dataEncryptionKey: ByteArray): IVEncryptedData {
        // A fresh 16-byte IV on every call means identical values give different ciphertexts. The
        // IV is kept with the ciphertext so that decryptEntryData can reverse the operation.
        val iv = StorageCrypto.generateRandomBytes(16)
        // Uses the same first two arguments as decryptEntryData, which makes the two calls
        // inverses.
        val dataEncryptionResponse = UtilitiesSDK.encrypt(
                3.toByte(),
                4.toByte(),
                dataEncryptionKey,
                iv,
                data
        )

        if (dataEncryptionResponse!!.returnCode != 0)
            SecureStorageSDKException.throwForReturnCode(dataEncryptionResponse.returnCode)
        val encryptedData = dataEncryptionResponse.outputData
        return IVEncryptedData(iv, encryptedData)
    }


    /**
     * Parse the decrypted content to return the pairs (keys:values each of which encrypted with a separate Data Encryption Key)
     * @param serialized The decrypted content
     * @param dataEncryptionKey The data encryption key
     * @return A pair of dictionaries whose values are encrypted
     */
    fun parseStorage(serialized: ByteArray?, dataEncryptionKey: ByteArray): SecureStorageData? {

        // Every exception inside, including the -4305 thrown for a bad pair, is reported as -4305,
        // and the finally block wipes the input on every path.
        try {
            val valuesStorage = HashMap<String, IVEncryptedData>()
            val dataStorage = HashMap<String, IVEncryptedData>()

            /* Retrieve all the different keys used to split the string into its key-value pairs */
            val content = ByteUtils.bytesToHexa(serialized)
            // The separators are converted to hex so that the split works on the same hex text as
            // the content.
            val splitKeys: Array<String> = arrayOf(ByteUtils.bytesToHexa(SecureStorageKeys.separatorKeyValuePairs.toByteArray(Charsets.UTF_8)))

            /* Split the string to obtain the key-values */
            val keysValuesPairs = splitHexAligned(content, splitKeys[0]).toTypedArray()

            /* Test for empty input string */
            if (keysValuesPairs.size == 1 && keysValuesPairs[0].isEmpty())
                // Returning here still runs the finally block, so the input is wiped.
                return null

            /* Re-encrypt each value with the data encryption key */
            for (keysValuesPair in keysValuesPairs)
            {
                val splitKeysForPair: Array<String> = arrayOf(ByteUtils.bytesToHexa(SecureStorageKeys.separatorKeyValue.toByteArray(Charsets.UTF_8)))
                val currentKeyValue = splitHexAligned(keysValuesPair, splitKeysForPair[0]).toTypedArray()

                // Each pair must hold exactly a key, a value and a type field. A missing or extra
                // separator fails the whole container.
                if (currentKeyValue.size != 3){
                    throw SecureStorageSDKException(-4305)
                }
                val keyEnc = ByteUtils.hexaToBytes(currentKeyValue[0])
                val keyValEnc = ByteUtils.hexaToBytes(currentKeyValue[1])
                val keyValEncTypeByte = ByteUtils.hexaToBytes(currentKeyValue[2])

                // A type field that decodes to "0" (hex "30") stores the value bytes as they are.
                // Any other type treats the value as hex text and decodes it to raw bytes first.
                if ("0" == String(keyValEncTypeByte, Charsets.UTF_8)) {
                    /* Encrypt data using the data encryption key */
                    val keyData = String(keyEnc, Charsets.UTF_8)
                    // HashMap.put lets a later entry with the same key replace an earlier one.
                    valuesStorage.put(keyData, encryptData(keyValEnc, dataEncryptionKey))
                }
                else {
                    val data = ByteUtils.hexaToBytes(String(keyValEnc, Charsets.UTF_8))
                    /* Encrypt data using the data encryption key */
                    val keyData = String(keyEnc, Charsets.UTF_8)
                    dataStorage.put(keyData, encryptData(data, dataEncryptionKey))
                }

                /* Wipe encrypted key and encrypted value */
                ByteUtils.wipe(keyEnc)
                ByteUtils.wipe(keyValEnc)
            }
            return SecureStorageData(valuesStorage, dataStorage)

        }
        catch(e : Exception){
            throw SecureStorageSDKException(-4305)
        }
        finally{
            /* Wipe the serialized storage */
            ByteUtils.wipe(serialized)
        }
    }


    /**
     * Decrypt data with a given key
     * @param data the encrypted data to decrypt, can be null if no data exist for the given key
     * @param dataEncryptionKey The data encryption key
     * return The decrypted key value, which is empty if the decryption output is null
     * */
    fun decryptEntryData(data: IVEncryptedData?, dataEncryptionKey: ByteArray): ByteArray {
        // A null entry means the key was not found, and it is reported as -4312.
        if (data == null)
            throw SecureStorageSDKException(-4312)

        val dataDecryptionResponse : UtilitiesSDKCryptoResponse = UtilitiesSDK.decrypt(
                3.toByte(),
                4.toByte(),
                dataEncryptionKey,
                data.iv,
                data.data
        )
        if (dataDecryptionResponse.returnCode != 0)
            SecureStorageSDKException.throwForReturnCode(dataDecryptionResponse.returnCode)

        // A successful call with no output returns an empty array, never null.
        return dataDecryptionResponse.outputData ?: ByteArray(0)
    }

    // 5-character version prefix, then the hex IV, then the payload up to the 64-character checksum
    private fun decryptPayloadOffset5(s: String, buffer: ByteArray): UtilitiesSDKCryptoResponse {
        // The IV is 32 hex characters (16 bytes) after the prefix. The payload ends where the
        // 64-character checksum begins, so for a 5+32+64+64 string it covers characters 37 to 100.
        val ivHex = s.substring(5, 5 + 32)
        val payloadHex = s.substring(5 + 32, s.length - 64)

        val iv = ByteUtils.hexaToBytes(ivHex)
        val payload = ByteUtils.hexaToBytes(payloadHex)

        // The payload is decrypted with a different second argument than the per-entry encryptData
        // call.
        return UtilitiesSDK.decrypt(
                3.toByte(),
                3.toByte(),
                buffer,
                iv,
                payload
        )
    }

    // 4-character version prefix, then the hex IV, then the payload up to the 64-character checksum
    fun decryptPayloadOffset4(s: String, buffer: ByteArray): UtilitiesSDKCryptoResponse {
        // This is the same layout as decryptPayloadOffset5 shifted one character left, for
        // 4-character prefixes.
        val ivHex = s.substring(4, 4 + 32)
        val payloadHex = s.substring(4 + 32, s.length - 64)

        val iv = ByteUtils.hexaToBytes(ivHex)
        val payload = ByteUtils.hexaToBytes(payloadHex)

        return UtilitiesSDK.decrypt(
                3.toByte(),
                3.toByte(),
                buffer,
                iv,
                payload
        )
    }

    // Splits hex text on the separator only where it starts on a byte boundary
    private fun splitHexAligned(content: String, separator: String): List<String> {
        val parts = mutableListOf<String>()
        var start = 0
        var idx = content.indexOf(separator, start)
        while (idx >= 0) {
            // A match at an odd index would straddle two bytes. For example, in "a0b0c0" the
            // separator "0b" is found at index 1, skipped, and nothing is split, while "b0" at
            // index 2 gives "a0" and "c0".
            if (idx % 2 == 0) {
                parts.add(content.substring(start, idx))
                start = idx + separator.length
                idx = content.indexOf(separator, start)
            } else {
                // The search resumes one character later, so an aligned match that overlaps a
                // misaligned one is still found.
                idx = content.indexOf(separator, idx + 1)
            }
        }
        // The remainder is always added, so content without a separator returns one part, and an
        // empty string returns [""].
        parts.add(content.substring(start))
        return parts
    }

    fun hashFilename(filename: String): String {
        // A fixed suffix is appended before hashing. The same filename always yields the same hex
        // digest, which key derivation and the alias check rely on.
        val hashingResponse = UtilitiesSDK.hash(
            3.toByte(),
            (filename + "329D2D6C").toByteArray())

        if (hashingResponse.returnCode != 0)
            SecureStorageSDKException.throwForReturnCode(hashingResponse.returnCode)
        return ByteUtils.bytesToHexa(hashingResponse.outputData)
    }
}
