package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import com.elrodor.bolero.R

/**
 * An insight page of the portfolio; PersonalizationStorage stores the names.
 */
enum class PortfolioInsight(val titleRes: Int) {
    EVOLUTION(R.string.data_portfolio_insight_evolution),
    HEATMAP(R.string.data_portfolio_insight_heatmap),
    ASSET_ALLOCATION(R.string.data_portfolio_insight_asset_allocation),
}
