/*
 * Shows the dividend tile. It fetches dividend earnings through the view model's insights
 * controller and combines the view model's insights state with the earnings state. It animates the
 * combined value through HotspotInsightTileContent, which also receives the resources built from
 * the current context.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

@Composable
fun HotspotInsightDividendTile(
  modifier: Modifier,
  viewModel: HotspotViewModel,
  insight: HotspotInsight,
  navigateToInsights: NavigateToInsightsAction,
) {
  val context = LocalContext.current
  // BoleroResources is rebuilt only when the Android context changes, not on each recomposition.
  val resources = remember(context) {
    BoleroResources(context)
  }
  // Keyed on the view model, so a new view model triggers a fresh fetch.
  LaunchedEffect(viewModel) {
    viewModel.insightsController.fetchDividendEarnings()
  }
  // The pair is recomputed on every recomposition, and a change in either source produces a new
  // animation target.
  val dividendState =
    viewModel.insightsState.zip(viewModel.insightsController.dividendEarningsState.value)
  AnimatedContent(
    targetState = dividendState,
    label = "dividend-content",
  ) { state ->
    HotspotInsightTileContent(
      modifier = modifier,
      insight = insight,
      action = navigateToInsights,
      resources = resources,
      state = state,
    )
  }
}
