/*
 * Holds one city's name and postal code, both decoded as non-null strings.
 */
package com.elrodor.bolero.data.model.responses.settings.contactinfo.address

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val cityName: String,
    val postalCode: String,
)
