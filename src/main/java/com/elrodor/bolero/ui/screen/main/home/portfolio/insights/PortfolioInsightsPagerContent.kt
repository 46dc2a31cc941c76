package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages.PortfolioInsightsAssetAllocationPage
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages.PortfolioInsightsHeatmapPageKt

class PortfolioInsightsPagerContent(
    val dataState: NetworkDataState.Success<List<PortfolioInsight>>,
    val controls: ScreenControls,
    val viewModel: PortfolioViewModel,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into dataState.data, otherwise the lookup throws. Only
        // ASSET_ALLOCATION and HEATMAP render content, so any other insight leaves its page empty.
        when (dataState.data[page]) {
            PortfolioInsight.ASSET_ALLOCATION -> PortfolioInsightsAssetAllocationPage(
                controls,
                viewModel
            )
            PortfolioInsight.HEATMAP -> PortfolioInsightsHeatmapPageKt.PortfolioInsightsHeatmapContent(controls, viewModel, currentComposer, 0)
            else -> Unit //no-op
        }
    }
}
