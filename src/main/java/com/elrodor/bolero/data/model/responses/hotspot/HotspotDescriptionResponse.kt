/*
 * Carries a hotspot's description text, which may be null.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable

@Serializable
data class HotspotDescriptionResponse(
    val description: String?
)
