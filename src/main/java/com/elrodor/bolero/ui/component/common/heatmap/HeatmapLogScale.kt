/*
 * Maps a row to an exponent for a logarithmic heatmap scale. It takes the row's share of maxRatio,
 * floors that share at a minimum tied to the tile count, and returns the power that turns the
 * share into 0.5.
 */
package com.elrodor.bolero.ui.component.common.heatmap

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

import kotlin.math.ln
import kotlin.math.max

public data class HeatmapLogScale(
    val items: List<PortfolioPositionsResponse.Row>,
    val otherItems: Set<PortfolioPositionsResponse.Row>,
    val hasOther: Boolean,
    val maxRatio: Double,
) : Function1<PortfolioPositionsResponse.Row?, Double> {
    override fun invoke(p0: PortfolioPositionsResponse.Row?): Double {
        val size = items.size + (if (otherItems.isNotEmpty() && hasOther) 1 else 0)
        val group = p0?.s?.value

        // Lower bound for the relative size of a single item
        val minRatio = 1.0 / size * 1.5
        val top = max(
            if (group != null) group / maxRatio * 0.8 else minRatio,
            minRatio
        )

        // Computes x with top^x = 0.5: nine items plus other give minRatio 0.15, and a group of
        // 0.5 against maxRatio 1.0 gives top 0.4 and x ≈ 0.76; top of 1.0 would divide by ln(1) =
        // 0, hence NaN.
        return if (top <= 0.0 || top == 1.0) Double.NaN else ln(0.5) / ln(top)
    }
}
