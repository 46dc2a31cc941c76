package com.cyvevex.digipass.sdk.utils.securestorage.model

/**
 * IVEncryptedData represents a piece of data that holds the generated IV as well as the encrypted data itself.
 * It can only hold binary data.
 *
 * @property iv the initialization vector used when encrypting
 * @property data the data that has been encrypted
 *
 * @suppress
 */
class IVEncryptedData(val iv: ByteArray, val data: ByteArray)
