/*
 * Deserializes a string-keyed map of JSON primitive values, left empty when the field is absent.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class HotspotIfimawarCoverageResponse(
    val tRacersCoverage: Map<String, JsonPrimitive> = mapOf(),
)
