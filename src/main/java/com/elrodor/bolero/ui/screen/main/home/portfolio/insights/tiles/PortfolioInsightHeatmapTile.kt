package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsController

@Composable
internal fun PortfolioInsightHeatmapTile(
    modifier: Modifier,
    controller: PortfolioInsightsController,
    type: PortfolioInsight,
    onClick: () -> Unit,
) {
    // No load is started here; the tile only observes the heatmap state and recomposes on each new
    // value.
    val heatmapState = controller.portfolioProvider.readOnlyNetworkState.collectAsState()
    // Each new heatmap state swaps the content with an animation.
    AnimatedContent(
        heatmapState.value,
        label = "evolution-content"
    ) {
        HeatmapTileContent(
            it,
            modifier,
            type,
            onClick
        )
    }
}
