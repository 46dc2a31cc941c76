@file:JvmName("Base64ExtKt")

package com.elrodor.bolero.onespan.ext

import android.util.Base64

/**
 * Decodes the base64 string (without padding or line wraps) into a byte array.
 */
fun String.decodeBase64(): ByteArray {
    // Throws IllegalArgumentException on malformed input; URL_SAFE is not set.
    return Base64.decode(this, Base64.NO_PADDING or Base64.NO_WRAP)
}
