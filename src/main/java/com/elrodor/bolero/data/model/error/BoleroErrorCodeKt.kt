/*
 * Finds the BoleroErrorCode entry whose name equals a string, ignoring case, or null when none
 * matches.
 */
@file:JvmName("BoleroErrorCodeKt")

package com.elrodor.bolero.data.model.error

internal fun BoleroErrorCode.matchesName(aName: String?): Boolean {
    return this.name.equals(aName, ignoreCase = true)
}

fun String.findByName(): BoleroErrorCode? {
    return BoleroErrorCode.entries.find { it.matchesName(this) }
}
