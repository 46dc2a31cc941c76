/*
 * Deserializes three required string fields; decoding fails if any is missing.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable

@Serializable
data class HotspotTechnicalAnalysisResponse(
    val shortTerm: String,
    val midTerm: String,
    val longTerm: String,
)
