package com.elrodor.bolero.data.model.responses.settings

import com.elrodor.bolero.data.provider.BoleroResources
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each key must appear in the JSON, though it may be null.
 */
@Serializable
data class SettingsAddressValue(
    var boxNumber: String?,
    var locality: String?,
    var country: String?,
    var postalCode: String?,
    var streetName: String?,
    var streetNumber: String?,
) {
    // A missing or Belgian country is shown as the app's localized default country text.
    fun localizedCountry(boleroResources: BoleroResources): String? = when {
        // A null and an empty country are handled alike.
        country?.isNotEmpty() != true -> boleroResources.getString(2131821208)
        // The check matches any country containing "BEL" in any letter case.
        country?.contains("BEL", ignoreCase = true) == true -> boleroResources.getString(2131821208)
        else -> country
    }
}
