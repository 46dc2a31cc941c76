/*
 * Shows the asset-allocation insight tile. Fetching starts once per controller, and while the
 * controller's allocation state is Loading the whole tile is covered by a placeholder with 12 dp
 * rounded corners. PortfolioAllocationTileContent draws the tile body from the same controller.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileComponent
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsController

@Composable
internal fun PortfolioInsightAssetAllocationTile(
    modifier: Modifier,
    controller: PortfolioInsightsController,
    type: PortfolioInsight,
    onClick: () -> Unit,
) {
    // Keyed on controller, so the fetch runs on first composition and again only when a different
    // controller instance is passed in, not on every recomposition.
    LaunchedEffect(controller) {
        controller.fetchAssetAllocation()
    }
    val isLoading = controller.assetAllocationState.value is NetworkDataState.Loading

    BoleroInsightTileComponent(
        modifier = modifier.placeholder(isLoading, shape = RoundedCornerShape(12.dp)),
        title = stringResource(type.titleRes),
        onClick = onClick
    ) {
        PortfolioAllocationTileContent(controller)
    }
}
