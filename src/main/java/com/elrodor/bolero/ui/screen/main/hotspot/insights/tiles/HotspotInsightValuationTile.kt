/*
 * Shows the valuation insight tile. It asks the controller for price-earnings and book-value data,
 * then renders the combined state of both through a shared tile body that animates when that
 * combined state changes.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController

@Composable
internal fun HotspotInsightValuationTile(
    modifier: Modifier,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    action: NavigateToInsightsAction,
) {
    val resources = rememberBoleroResources()
    // Keyed on controller, so the two fetches run again only when a different controller is passed
    // in, not on each recomposition.
    LaunchedEffect(controller) {
        controller.fetchValuationPriceEarnings()
        controller.fetchValuationBookValue()
    }
    // The zip of both states is the animation target, so a change in either one swaps the content.
    AnimatedContent(
        zip(controller.valuationPriceEarningsState.value, controller.valuationBookValueState.value),
        label = "valuation-price-earnings-content",
    ) { state ->
        HotspotInsightTileContent(
            modifier = modifier,
            insight = insight,
            action = action,
            resources = resources,
            state = state,
        )
    }
}
