/*
 * Shows the analyst recommendations tile. It asks the controller to fetch recommendations and
 * reads the controller's current state during composition. It then animates between states by
 * handing each one to the shared InsightAnimatedContent renderer.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
import androidx.compose.runtime.currentComposer

@Composable
fun HotspotInsightAnalystsTile(
  modifier: Modifier,
  controller: HotspotInsightsController,
  insight: HotspotInsight,
  navigateToInsights: NavigateToInsightsAction,
) {
  // Keyed on the controller, so the fetch reruns only when a different controller instance is
  // passed, not on every recomposition.
  LaunchedEffect(controller) {
    controller.fetchAnalystRecommendations()
  }
  // This snapshot becomes the animation target; AnimatedContent transitions whenever it differs
  // from the previous target.
  val analystRecommendationsState = controller.analystRecommendationsState.value
  AnimatedContent(
    targetState = analystRecommendationsState,
    label = "analysts-content",
  ) { state ->
    InsightAnimatedContent(
      modifier = modifier,
      insight = insight,
      navigateToInsights = navigateToInsights,
    )(this, state, currentComposer, 0)
  }
}
