/*
 * Validates a Belgian IBAN by removing outer whitespace and inner spaces. The result must be 16
 * uppercase letters or digits, start with "BE" and pass the mod-97 check.
 */
package com.elrodor.bolero.data.util.iban

sealed class IbanType {
    data object Belgium : IbanType() {

        fun isValid(iban: String): Boolean {
            val sanitizedIban = iban.trim { it <= ' ' }.replace(" ", "")
            val regex = "^[0-9A-Z]*$"
            if (!sanitizedIban.matches(regex.toRegex())) return false
            if (sanitizedIban.length != 16) return false
            if (!sanitizedIban.startsWith("BE")) return false

            val check = sanitizedIban.substring(4) + sanitizedIban.substring(0, 4)
            return check.toCharArray().map {
                it.code
            }.fold(0) { acc, digit ->
                val intRep = digit.toChar().toString().toInt(36)
                // Letters map to 10..35, which take two digits, so the remainder shifts by 100 for
                // them; the rearranged string must leave 1.
                val multiplier = (if (intRep < 10) 10 else 100)
                (multiplier * acc + intRep) % 97
            } == 1
        }
    }
}
