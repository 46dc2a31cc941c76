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
        // The check matches the code "BEL" or a name containing "BELG" (also the common_country_belgium
        // text that SaveContactAddress stores), in any letter case.
        country?.let { it.equals("BEL", ignoreCase = true) || it.contains("BELG", ignoreCase = true) } == true -> boleroResources.getString(2131821208)
        else -> country
    }
}
