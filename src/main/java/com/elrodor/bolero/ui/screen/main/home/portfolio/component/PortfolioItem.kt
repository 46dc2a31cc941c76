package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioInsightAssetAllocationTile
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioInsightEvolutionTile
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioInsightHeatmapTile

/**
 * The tile of one portfolio insight in a list of the insights, as wide as the list. The evolution
 * tile opens the graph; the others open their insight page.
 */
@Composable
fun LazyItemScope.PortfolioItem(insight: Any?, viewModel: PortfolioViewModel, controls: ScreenControls) {
    val type = insight as PortfolioInsight
    val clickListener = PortfolioInsightsClick(controls, type)
    when (type) {
        PortfolioInsight.EVOLUTION -> PortfolioInsightEvolutionTile(
            modifier = Modifier.fillParentMaxWidth(),
            controller = viewModel.insightsController,
            type = type,
            onClick = { PortfolioGraphClick(controls).invoke() },
        )

        PortfolioInsight.HEATMAP -> PortfolioInsightHeatmapTile(
            modifier = Modifier.fillParentMaxWidth(),
            controller = viewModel.insightsController,
            type = type,
            onClick = { clickListener.invoke() },
        )

        PortfolioInsight.ASSET_ALLOCATION -> PortfolioInsightAssetAllocationTile(
            modifier = Modifier.fillParentMaxWidth(),
            controller = viewModel.insightsController,
            type = type,
            onClick = { clickListener.invoke() },
        )
    }
}
