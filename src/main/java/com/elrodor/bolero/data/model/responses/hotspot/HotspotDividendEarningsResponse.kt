/*
 * Serializable model of per-year earnings and dividend rows, each with a currency; omitted rows
 * decode as an empty list, omitted amounts as zero.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable

@Serializable
data class HotspotDividendEarningsResponse(
    val rows: List<Row> = emptyList(),
) {
    @Serializable
    data class Row(
        val year: Long,
        val currency: String,
        val earnings: Float = 0f,
        val dividend: Float = 0f,
        val earningsEstimate: Boolean = true,
        val dividendEstimate: Boolean = true,
    )
}
