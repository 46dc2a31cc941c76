package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData

/**
 * This class represents the entries stored in the secure storage as String instances and ByteArray instances
 *
 * @property stringsMap the HashMap of keys/encrypted string pairs, all encrypted with the Data Encryption Key (DEK)
 * @property bytesMap the HashMap of keys/encrypted ByteArray pairs, all encrypted with the DEK
 */
internal data class SecureStorageData(
    var stringsMap: MutableMap<String, IVEncryptedData> = HashMap(),
    var bytesMap: MutableMap<String, IVEncryptedData> = HashMap(),
)
