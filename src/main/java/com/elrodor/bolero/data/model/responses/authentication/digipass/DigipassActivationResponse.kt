/*
 * Holds the decoded body of a response with a license prefix and a first activation message,
 * compared, hashed and printed by the values of both fields.
 */
package com.elrodor.bolero.data.model.responses.authentication.digipass

import kotlinx.serialization.Serializable

@Serializable
class DigipassActivationResponse(
    val licensePrefix: String,
    val messageActivation1: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DigipassActivationResponse) return false

        if (licensePrefix != other.licensePrefix) return false
        if (messageActivation1 != other.messageActivation1) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so instances that equals treats as
        // equal also get equal hashes.
        var result = licensePrefix.hashCode()
        result = 31 * result + messageActivation1.hashCode()
        return result
    }

    override fun toString(): String {
        return "DigipassActivationResponse(licensePrefix=$licensePrefix, messageActivation1=$messageActivation1)"
    }
}
