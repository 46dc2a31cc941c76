/*
 * Serializable portfolio value series; every top-level field is nullable and defaults to null when
 * absent from the input.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioEvolutionResponse(
    val beginningValueDate: Long? = null,
    val endValueDate: Long? = null,
    val currency: String? = null,
    val portfolio: List<Value>? = null
) {
    /**
     * One point in the series, with both date and sum required.
     */
    @Serializable
    data class Value(
        val date: Long,
        val sum: Float,
    )
}
