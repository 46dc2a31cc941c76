/*
 * Deserializes a nullable string and four float fields; only iwNotation has no default, so it must
 * be present.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable

@Serializable
data class HotspotValuationResponse(
    val iwNotation: String?,
    val value: Float? = null,
    val max: Float = 0f,
    val min: Float = 0f,
    val ref: Float = 0f,
)
