@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController

/* The compiled forms of the insight tiles that HotspotInsightTileLambda calls with an explicit composer. */

/** The analysts tile, as a restart lambda recomposes it. */
fun HotspotInsightAnalystsTile(
    modifier: Modifier,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction,
    composer: Composer,
    changed: Int,
): Unit = invokeComposable(composer) { HotspotInsightAnalystsTile(modifier, controller, insight, navigateToInsights) }

/** The technical analysis tile, as a restart lambda recomposes it. */
fun HotspotInsightTechnicalAnalysisTile(
    modifier: Modifier,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction,
    composer: Composer,
    changed: Int,
): Unit = invokeComposable(composer) { HotspotInsightTechnicalAnalysisTile(modifier, controller, insight, navigateToInsights) }

/** The valuation tile, as a restart lambda recomposes it. */
internal fun HotspotInsightValuationTile(
    modifier: Modifier,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    action: NavigateToInsightsAction,
    composer: Composer,
    changed: Int,
): Unit = invokeComposable(composer) { HotspotInsightValuationTile(modifier, controller, insight, action) }
