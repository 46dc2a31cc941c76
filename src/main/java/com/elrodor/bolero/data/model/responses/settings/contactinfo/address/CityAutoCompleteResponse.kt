/*
 * Serializable wrapper whose only field is a non-null list of City entries.
 */
package com.elrodor.bolero.data.model.responses.settings.contactinfo.address

import kotlinx.serialization.Serializable

@Serializable
data class CityAutoCompleteResponse(
    val cities: List<City>,
)
