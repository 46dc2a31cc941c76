/*
 * Serializable contact details (email, phone numbers, address) with helpers that pick a phone
 * number by its type codes.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SettingsContactInfoResponse(
    var email: SettingsEmail? = null,
    var phoneNumbers: List<SettingsPhoneNumber>? = null,
    var address: SettingsAddress? = null,
    @Transient var isPsnMaster: Boolean? = null
) {
    fun findHomePhoneNumber(): SettingsPhoneNumber? {
        // First match wins; null if phoneNumbers is null or nothing matches.
        return phoneNumbers?.find { it.type == "PHON" && it.subType == "HOME" }
    }

    fun findMobilePhoneNumber(): SettingsPhoneNumber? {
        // Subtype is ignored here.
        return phoneNumbers?.find { it.type == "MOBI" }
    }
}
