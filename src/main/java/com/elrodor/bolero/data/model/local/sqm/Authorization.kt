/*
 * Serializable pair of a token name and a token, compared and hashed by both strings.
 */
package com.elrodor.bolero.data.model.local.sqm

import kotlinx.serialization.Serializable

@Serializable
class Authorization(
    val tokenName: String,
    val token: String
) {
    /**
     * The token-only constructor fills tokenName with a fixed name, so two instances built this
     * way are equal exactly when their tokens match.
     */
    constructor(token: String) : this("X-Kbc-bolero-token", token)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Authorization) return false

        if (tokenName != other.tokenName) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tokenName.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "Authorization(tokenName=$tokenName, token=$token)"
    }

}
