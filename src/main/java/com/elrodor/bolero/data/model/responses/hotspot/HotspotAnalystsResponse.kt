/*
 * Holds analyst consensus for a hotspot, decoded with kotlinx serialization: counts per
 * recommendation, optional target prices and currency, plus the bank's own analysis.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable

@Serializable
data class HotspotAnalystsResponse(
    val nbAnalysts: Int,

    @JvmField val currency: String?,

    val targetPriceHigh: Double?,
    val targetPriceLow: Double?,
    val targetPriceMean: Double?,

    val buy: Int,
    val outperform: Int,
    val hold: Int,
    val underperform: Int,
    val sell: Int,

    val kbcAnalysis: String?,
    val kbcAnalysisDate: Long?,
    val kbcAnalyst: String?,
    val kbcSource: String?,
    val kbcTargetPrice: Double?,
    val kbcCurrency: String?,
) {
    /** The bank's own analyst target and its currency, under the names the price target scale uses. */
    val internalTargetPrice: Double? get() = kbcTargetPrice
    /**
     * Each getter just returns the stored kbc field, so it is null whenever that field is null.
     */
    val internalCurrency: String? get() = kbcCurrency

    /**
     * Returns the largest of the five counts; for example buy 4, hold 7 and sell 1 give 7.
     */
    fun maxRecommendationCount(): Int {
        return maxOf(
            buy,
            outperform,
            hold,
            underperform,
            sell
        )
    }
}
