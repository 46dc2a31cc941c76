/*
 * Serializable payload pairing an Authorization with an Identification, compared field by field
 * through their own equals.
 */
package com.elrodor.bolero.data.model.local.sqm

import kotlinx.serialization.Serializable

@Serializable
class BootstrapMessageData(
    val authorization: Authorization,
    val identification: Identification
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BootstrapMessageData) return false

        if (authorization != other.authorization) return false
        if (identification != other.identification) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authorization.hashCode()
        // Combines the nested hashes as 31 times the authorization hash plus the identification
        // hash, matching the two fields that equals compares.
        result = 31 * result + identification.hashCode()
        return result
    }

    override fun toString(): String {
        return "BootstrapMessageData(authorization=$authorization, identification=$identification)"
    }

}
