package com.elrodor.bolero.util

import java.util.regex.Pattern

object VersionCheckUtil {

    /**
     * @param second The version to compare the app version with.
     * @return < 0 if the app version is smaller than [second], 0 if both versions have the same value and > 0 if the app version is larger than [second]
     */
    fun compareVersion(
        second: String
    ): Int {
        val clientVersion = "3.1.1699"

        // Only digits and dots are accepted; anything else throws IllegalArgumentException.
        if (clientVersion.any { !it.isDigit() && it != '.' }) {
            throw IllegalArgumentException("Invalid version string")
        }
        if (second.any { !it.isDigit() && it != '.' }) {
            throw IllegalArgumentException("Invalid version string")
        }
        val digitRegex = Pattern.compile("[^0-9]")
        // Empty segments, as in "1..2", and segments too large for an Int both count as 0.
        val clientParts = clientVersion.split(digitRegex)
        val serverParts = second.split(digitRegex)

        // Missing segments count as 0, so "3.1" equals "3.1.0", and "3.2" is larger than the app
        // version.
        val maxLength = maxOf(clientParts.size, serverParts.size)

        for (i in 0 until maxLength) {
            val clientPart = clientParts.getOrNull(i)?.toIntOrNull() ?: 0
            val serverPart = serverParts.getOrNull(i)?.toIntOrNull() ?: 0

            if (clientPart != serverPart) {
                return clientPart.compareTo(serverPart)
            }
        }

        return 0
    }
}
