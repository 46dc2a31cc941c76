@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController

/* The compiled forms of the insight tiles that InsightTileWithControlsLambda calls with an explicit composer. */

/** The asset allocation tile, as a restart lambda recomposes it. */
fun HotspotInsightAssetAllocationTile(
    modifier: Modifier,
    controls: ScreenControls,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction,
    composer: Composer,
    changed: Int,
): Unit = invokeComposable(composer) { HotspotInsightAssetAllocationTile(modifier, controls, controller, insight, navigateToInsights) }

/** The sector allocation tile, as a restart lambda recomposes it. */
fun HotspotInsightSectorAllocationTile(
    modifier: Modifier,
    controls: ScreenControls,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction,
    composer: Composer,
    changed: Int,
): Unit = invokeComposable(composer) { HotspotInsightSectorAllocationTile(modifier, controls, controller, insight, navigateToInsights) }

/** The top positions tile, as a restart lambda recomposes it. */
fun HotspotInsightTopPositionsTile(
    modifier: Modifier,
    controls: ScreenControls,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction,
    composer: Composer,
    changed: Int,
): Unit = invokeComposable(composer) { HotspotInsightTopPositionsTile(modifier, controls, controller, insight, navigateToInsights) }

/** The yield tile, as a restart lambda recomposes it. */
fun HotspotInsightYieldTile(
    modifier: Modifier,
    controls: ScreenControls,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    action: NavigateToInsightsAction,
    composer: Composer,
    changed: Int,
): Unit = invokeComposable(composer) { HotspotInsightYieldTile(modifier, controls, controller, insight, action) }
