/*
 * Serializable holder for one instrument linked to news; every field is nullable, so JSON nulls
 * decode without error.
 */
package com.elrodor.bolero.data.model.responses.news

import kotlinx.serialization.Serializable

@Serializable
data class NewsInstrument(
    val iwNotation: String?,
    val isin: String?,
    val name: String?,
    val symbol: String?,
    val marketName: String?,
    val securityType: String?,
    val dailyChangePct: Float?,
)
