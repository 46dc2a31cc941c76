/*
 * Shows the technical analysis insight tile. It asks the controller once for technical analysis
 * recommendations, then animates between the controller's technical analysis states.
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
fun HotspotInsightTechnicalAnalysisTile(
    modifier: Modifier,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction
) {
    LaunchedEffect(controller) {
        controller.fetchTechnicalAnalysisRecommendations()
    }

    AnimatedContent(controller.technicalAnalysisState.value, label = "technical-analysis-content") {
        // The shared insight content is built from the modifier, the insight and the navigation
        // action. It is then called directly with this scope and the state, which is passed on
        // without any loading fallback.
        InsightAnimatedContent(modifier, insight, navigateToInsights)(this, it, currentComposer, 0)
    }
}
