/*
 * Shows the evolution insight tile. It requests the evolution data once per controller and
 * animates between tile layouts whenever the controller's evolution state value changes, handing
 * each layout to InsightTileAnimatedContent.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsController

@Composable
internal fun PortfolioInsightEvolutionTile(
    modifier: Modifier,
    controller: PortfolioInsightsController,
    type: PortfolioInsight,
    onClick: () -> Unit,
) {
    val resources = rememberBoleroResources()

    LaunchedEffect(controller) {
        controller.fetchEvolution()
    }
    // AnimatedContent compares targets by equality, so a new state value equal to the previous one
    // starts no transition.
    AnimatedContent(
        controller.evolutionState.value,
        label = "evolution-content"
    ) {
        InsightTileAnimatedContent(it, modifier, type, resources, onClick)
    }
}
