/*
 * Shows the heatmap insight tile from the portfolio provider's positions state instead of a fetch
 * of its own. The tile collects that read-only state, animates between its values, and renders
 * each one through HeatmapTileContent. While the state is Loading, the tile is covered by a
 * rounded placeholder, and PortfolioPositionsContent draws the positions inside it.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileComponent
import com.elrodor.bolero.ui.ext.placeholder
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
    // collectAsState on this state starts from its current value and recomposes on every new one;
    // this tile starts no load itself.
    val heatmapState = controller.portfolioProvider.readOnlyNetworkState.collectAsState()
    AnimatedContent(
        heatmapState.value,
        label = "evolution-content"
    ) {
        // it is the target state of this transition, not heatmapState.value, so outgoing content
        // keeps rendering its old state while it animates out.
        HeatmapTileContent(
            it,
            modifier,
            type,
            onClick
        )
    }
}

/**
 * The heatmap tile: the largest positions as a small heatmap, a placeholder while the positions
 * load.
 */
@Composable
private fun AnimatedContentScope.HeatmapTileContent(
    state: NetworkDataState<PortfolioPositionsResponse>,
    modifier: Modifier,
    insight: PortfolioInsight,
    onClick: () -> Unit,
) = BoleroInsightTileComponent(
    modifier = modifier.placeholder(
        visible = state is NetworkDataState.Loading,
        shape = RoundedCornerShape(12.dp),
    ),
    title = stringResource(insight.titleRes),
    onClick = onClick,
) {
    PortfolioPositionsContent(state)
}
