package com.elrodor.bolero.data.model.local.sqm

import kotlinx.serialization.Serializable

/**
 * Callers supply only user, account and language; decoding keeps whatever consumer and
 * sqmDefinition the input holds.
 */
@Serializable
data class Identification private constructor(
    val user: String,
    val account: String,
    val consumer: String,
    val sqmDefinition: String,
    val language: String,
) {
    // consumer and sqmDefinition are always "Bolero" but still required when (de)serialized
    constructor(
        user: String,
        account: String,
        language: String,
    ) : this(user, account, "Bolero", "Bolero", language)
}
