/*
 * Shows the top positions insight tile. It uses the same asset allocation fetch and state as the
 * sector allocation tile and renders each state through the shared insight content.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
import com.elrodor.bolero.data.state.NetworkDataState
import androidx.compose.runtime.currentComposer

@Composable
fun HotspotInsightTopPositionsTile(
    modifier: Modifier,
    controls: ScreenControls,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction
) {

    // Keyed on the controller, so the allocation fetch restarts only when a different controller
    // is supplied.
    LaunchedEffect(controller) {
        controller.fetchAssetAllocation()
    }

    // A null allocation state, before any result exists, is shown as Loading, so the content
    // always receives a concrete state.
    AnimatedContent(controller.assetAllocationState.value ?: NetworkDataState.Loading, label = "top-positions-content") {
        InsightAnimatedContent(modifier, insight, navigateToInsights)(this, it, currentComposer, 0)
    }
}
