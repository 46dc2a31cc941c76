/*
 * Wraps a string as a one-element JSON array. Backslashes are escaped before quotes so that the
 * backslashes added for quotes are not doubled.
 */
package com.elrodor.bolero.data.network.ext

import kotlin.text.replace

fun String.quoteJsonString(): String {
    val escapedBackslashes = this.replace("\\", "\\\\")
    val escapedQuotes = escapedBackslashes.replace("\"", "\\\"")
    return "[\"$escapedQuotes\"]"
}
