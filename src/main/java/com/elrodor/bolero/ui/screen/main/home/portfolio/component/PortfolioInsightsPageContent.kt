/*
 * Picks one insight page by a fixed index and renders it with the captured screen controls and
 * portfolio view model: 0 gives the position filter, 1 the asset allocation page, and any other
 * value the heatmap page.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.runtime.Composable

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages.PortfolioInsightsAssetAllocationPage
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages.PortfolioInsightsHeatmapPageKt

class PortfolioInsightsPageContent(
    private val controls: ScreenControls,
    private val viewModel: PortfolioViewModel,
    private val pageIndex: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Indices above 1, and negative ones, all reach the heatmap, which is called with the
        // current composer and a zero flag as extra arguments.
        when (pageIndex) {
            0 -> PortfolioPositionFilterComponent(
                controls,
                viewModel
            )
            1 -> PortfolioInsightsAssetAllocationPage(
                controls,
                viewModel
            )
            else -> PortfolioInsightsHeatmapPageKt.PortfolioInsightsHeatmapContent(
                controls,
                viewModel, currentComposer, 0,
            )
        }
    }
}
