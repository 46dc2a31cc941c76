/*
 * Holds a single street name, which is allowed to be null after decoding.
 */
package com.elrodor.bolero.data.model.responses.settings.contactinfo.address

import kotlinx.serialization.Serializable

@Serializable
data class Street(
    val streetName: String?,
)
