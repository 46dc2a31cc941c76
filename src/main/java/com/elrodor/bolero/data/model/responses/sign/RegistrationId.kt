package com.elrodor.bolero.data.model.responses.sign

import kotlin.text.Regex

data class RegistrationId(
    val value: String,
) {

    // Values that are not plain digits (e.g. "123.0") are parsed as a number and truncated.
    fun normalize(): String {
        val wholeNumber = Regex("\\d+")
        // Pure digits skip the Double round trip, which would alter IDs beyond 2^53.
        return if (wholeNumber.matches(value)) {
            value
        } else {
            try {
                value.toDouble().toLong().toString()
            } catch (e: NumberFormatException) {
                // Non-numeric text stays unchanged.
                value
            }
        }
    }
}
