package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

/**
 * Object providing input validation for the secure storage SDK.
 *
 * @suppress
 */
internal object StorageArgumentValidator {

    /**
     * The separators are read once, when the object is first used, and every later call to
     * checkNoSeparators compares against these cached values.
     */
    private val separatorKeyValuePairs = ProviderNameSource.getSeparatorKeyValuePairs()
    private val separatorKeyValue = ProviderNameSource.getSeparatorKeyValue()

    /**
     * Checks that the given [value] is strictly positive.
     *
     * @throws SecureStorageSDKException if [value] is less than or equal to 0.
     */
    fun requirePositive(value: Int) {
        if (value <= 0) {
            throw SecureStorageSDKException(-4307)
        }
    }

    /**
     * Validates that the given key name is non-null, non-empty, within the maximum length,
     * and contains only valid characters.
     *
     * @throws SecureStorageSDKException if [keyName] is null, is empty, exceeds 100 characters
     * or contains disallowed characters.
     */
    fun validateKeyName(keyName: String?) {
        if (keyName == null) {
            throw SecureStorageSDKException(-4308)
        }
        // Length counts UTF-16 chars, so 100 passes and 101 is rejected. An empty name gets the
        // same code, -4309.
        if (keyName.length > 100 || keyName.isEmpty()) {
            throw SecureStorageSDKException(-4309)
        }
        if (!ByteUtils.isValidKeyChars(keyName)) {
            throw SecureStorageSDKException(-4310)
        }
    }

    /**
     * Validates that the given file name is not null, is within the allowed length
     * and contains only valid characters.
     *
     * @throws SecureStorageSDKException if [fileName] is null, contains disallowed characters,
     * is empty or exceeds 100 characters.
     */
    fun validateFileName(fileName: String?) {
        if (fileName == null) {
            throw SecureStorageSDKException(-4301)
        }
        var nameToValidate = fileName
        // Hyphen, underscore and dot are replaced with 'x' before the character check, so file
        // names may use these three where key names may not.
        nameToValidate = nameToValidate.replace('-', 'x')
        nameToValidate = nameToValidate.replace('_', 'x')
        nameToValidate = nameToValidate.replace('.', 'x')
        if (!ByteUtils.isValidKeyChars(nameToValidate)) {
            throw SecureStorageSDKException(-4303)
        }
        // The character check runs before the length check, so a name failing both reports -4303,
        // not -4302.
        if (fileName.isEmpty() || fileName.length > 100) {
            throw SecureStorageSDKException(-4302)
        }
    }

    /**
     * Checks that the given [value] does not contain the separator used to build the storage
     * (key-value pairs or key-value).
     *
     * @throws SecureStorageSDKException if [value] is null or contains a separator.
     */
    fun checkNoSeparators(value: String?) {
        // A value holding either separator gets -4314 and null gets -4312. Either separator inside
        // a value would clash with the separators used to build the storage.
        if (value != null && (value.contains(separatorKeyValuePairs) || value.contains(separatorKeyValue))) {
            throw SecureStorageSDKException(-4314)
        } else if (value == null) {
            throw SecureStorageSDKException(-4312)
        }
    }
}
