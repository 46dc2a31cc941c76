package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages.PortfolioInsightsAssetAllocationPage
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages.PortfolioInsightsHeatmapContent

class PortfolioInsightsPagerContent(
    val dataState: NetworkDataState.Success<List<PortfolioInsight>>,
    val controls: ScreenControls,
    val viewModel: PortfolioViewModel,
) : @Composable PagerScope.(page: Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into dataState.data, otherwise the lookup throws. Only
        // AssetAllocation and Heatmap render content, so any other insight leaves its page empty.
        when (dataState.data[page]) {
            PortfolioInsight.AssetAllocation -> PortfolioInsightsAssetAllocationPage(
                controls,
                viewModel
            )
            PortfolioInsight.Heatmap -> PortfolioInsightsHeatmapContent(controls, viewModel)
            else -> Unit //no-op
        }
    }
}
