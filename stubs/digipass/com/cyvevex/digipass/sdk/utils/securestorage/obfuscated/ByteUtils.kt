// Stand-in for the vendor's ByteUtils (not served by any registry): hex coding, wiping and the key-name check.
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

internal object ByteUtils {
    fun bytesToHexa(bytes: ByteArray?): String = bytes?.joinToString("") { "%02X".format(it) } ?: ""

    /** Upper or lower case; an odd-length string is read as if it began with a '0'. */
    fun hexaToBytes(hexa: String): ByteArray {
        val even = if (hexa.length % 2 == 0) hexa else "0$hexa"
        return ByteArray(even.length / 2) { even.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }

    fun wipe(bytes: ByteArray?) {
        bytes?.fill(0)
    }

    /** Key names hold ASCII letters and digits only. */
    fun isValidKeyChars(name: String): Boolean = name.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
}

internal fun ByteArray.wipe() = ByteUtils.wipe(this)
