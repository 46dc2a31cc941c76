/*
 * Holds string constants for the secure storage format. Four four-character codes are built at
 * load time by per-byte arithmetic over small integer tables. A legacy version reuses the third
 * code, one version is the literal "0002", and the current version and both separators come from
 * ProviderNameSource. The init block is declared before LEGACY_STORAGE_VERSION, and Kotlin runs
 * initializers in declaration order, so thirdMaskedCode is set before it is read.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

object SecureStorageKeys {

    @JvmField
    val firstMaskedCode: String

    @JvmField
    val secondMaskedCode: String

    @JvmField
    val thirdMaskedCode: String

    @JvmField
    val fourthMaskedCode: String

    init {
        // Each loop yields one byte per table entry; toByte keeps only the low eight bits.
        // String(bytes) then decodes the bytes with the platform default charset.
        val firstBytes = ByteArray(4)
        val firstCodes = intArrayOf(74, 73, 72, 70)
        for (index in 0 until 4) {
            firstBytes[index] = (((firstCodes[index] + index) xor 0x3f) - 325).toByte()
        }
        firstMaskedCode = String(firstBytes)

        val secondBytes = ByteArray(4)
        val secondCodes = intArrayOf(59, 59, 59, 61)
        for (index in 0 until 4) {
            secondBytes[index] = (((secondCodes[index] - 11) xor index) xor index).toByte()
        }
        secondMaskedCode = String(secondBytes)

        val thirdBytes = ByteArray(4)
        val thirdCodes = intArrayOf(23, 24, 25, 29)
        for (index in 0 until 4) {
            thirdBytes[index] = (thirdCodes[index] - index + 25).toByte()
        }
        thirdMaskedCode = String(thirdBytes)

        val fourthBytes = ByteArray(4)
        val fourthCodes = intArrayOf(80, 80, 80, 88)
        for (index in 0 until 4) {
            val code = fourthCodes[index]
            // This rotates the low byte of the code right by one bit, then adds 8 before
            // truncating to a byte.
            fourthBytes[index] = (((((code and 0xff) shr 1) or (code shl 7)) and 0xff) + 8).toByte()
        }
        fourthMaskedCode = String(fourthBytes)

        val fifthBytes = ByteArray(4)
        val fifthCodes = intArrayOf(101, 101, 101, 90)
        for (index in 0 until 4) {
            fifthBytes[index] = (((fifthCodes[index] xor 0x44) + 157) xor 0x8e).toByte()
        }
        String(fifthBytes)
    }

    /** The version whose -4305 parse failures fall back to the legacy layout, as thirdMaskedCode files do. */
    @JvmField
    val LEGACY_STORAGE_VERSION: String = thirdMaskedCode

    /** Files of this version keep their Keystore key under the package name. */
    @JvmField
    val storageVersion0002: String = "0002"

    // Storage version
    @JvmField
    val storageVersion: String =
        ProviderNameSource.getStorageVersion0006()

    /**
     * Both separators are read once when the object loads, after the init block.
     */
    @JvmField
    val separatorKeyValuePairs: String = ProviderNameSource.getSeparatorKeyValuePairs()

    @JvmField
    val separatorKeyValue: String = ProviderNameSource.getSeparatorKeyValue()

}
