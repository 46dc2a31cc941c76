/*
 * Holds a decoded response with a single redirect URL, and equality, hashing and the string form
 * depend only on that URL.
 */
package com.elrodor.bolero.data.model.responses.authentication.itsme

import kotlinx.serialization.Serializable

@Serializable
class ItsmeRedirectResponse(val redirectUrl: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItsmeRedirectResponse) return false

        if (redirectUrl != other.redirectUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return redirectUrl.hashCode()
    }

    override fun toString(): String {
        return "ItsmeRedirectResponse(redirectUrl=$redirectUrl)"
    }


}
