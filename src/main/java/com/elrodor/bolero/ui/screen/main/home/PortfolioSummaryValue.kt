/*
 * Reads one field of a possibly absent portfolio summary, chosen by variant number.
 */
package com.elrodor.bolero.ui.screen.main.home

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.ui.ext.Placeholder

// The variant selects which value of the portfolio summary is provided.
class PortfolioSummaryValue(
    val response: PortfolioSummaryResponse?,
    val variant: Int,
) : () -> Any? {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(): Any? = when (variant) {
        // Variants 0 to 3 and 4 to 7 give the same results; with a null response they fall back to
        // the placeholder or 0.0.
        0, 4 -> response?.currency ?: Placeholder.SHORT_PLACEHOLDER
        1, 5 -> response?.totalValue?.value ?: 0.0
        2, 6 -> response?.dailyChangePct?.value ?: 0.0
        3, 7 -> response?.dailyChange?.value ?: 0.0
        // Variants 8 and 9 throw a NullPointerException when response is null.
        8 -> response!!.availableForTradingValue.value as Number
        9 -> response!!.currency
        10 -> response?.currency
        else -> response?.totalValue?.value as Double?
    }
}
