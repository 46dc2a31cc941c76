/*
 * Shows the asset allocation tile the same way the analysts tile works. It triggers a fetch
 * through the controller and animates over the controller's allocation state. It treats a missing
 * state as loading.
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
fun HotspotInsightAssetAllocationTile(
  modifier: Modifier,
  controls: ScreenControls,
  controller: HotspotInsightsController,
  insight: HotspotInsight,
  navigateToInsights: NavigateToInsightsAction,
) {
  // Restarts only when the controller instance changes.
  LaunchedEffect(controller) {
    controller.fetchAssetAllocation()
  }
  val assetAllocationState = controller.assetAllocationState
  // The raw value, which may be null, is the animation target, so a change from null to Loading
  // still counts as a new target even though both render the same content.
  AnimatedContent(
    targetState = assetAllocationState.value,
    label = "asset-allocation-content",
  ) { state ->
    InsightAnimatedContent(
      modifier = modifier,
      insight = insight,
      navigateToInsights = navigateToInsights,
    )(this, state ?: NetworkDataState.Loading, currentComposer, 0)
  }
}
