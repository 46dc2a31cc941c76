// Stand-in for the vendor's HexCodec (not served by any registry): lower-case hex of a digest.
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

internal object HexCodec {
    fun toHex(bytes: ByteArray?): String = bytes?.joinToString("") { "%02x".format(it) } ?: ""
}
