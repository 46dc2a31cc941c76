/*
 * Builds the content of one insight tile for the current network state, as the body of an animated
 * content switch. The secondary constructor maps the insight to a variant, and invoke uses that
 * variant to choose which body class fills the shared insight tile component. Every branch covers
 * the tile with a placeholder shaped as a 12 dp rounded rectangle while loading, and takes the
 * title from the insight's title resource. Every branch also wraps a body object holding the state
 * in a composable lambda. Only the last branch passes a footnote.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileComponent
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

/** Content of an insight tile for the current network state, shown as a placeholder while loading. */
class InsightAnimatedContent(
    val modifier: Modifier,
    val insight: HotspotInsight,
    val onClick: NavigateToInsightsAction,
    val variant: Int,
) : Function4<AnimatedContentScope, NetworkDataState<*>, Composer, Int, Unit> {

    /**
     * The content of [insight]'s tile, which opens its insight page through [navigateToInsights]:
     * the analysts, technical analysis and valuation tiles have their own bodies and every other
     * insight the footnoted one.
     */
    constructor(modifier: Modifier, insight: HotspotInsight, navigateToInsights: NavigateToInsightsAction) : this(
        modifier,
        insight,
        navigateToInsights,
        when (insight) {
            // For example TECHNICAL_ANALYSIS maps to 1, so invoke wraps
            // TechnicalAnalysisTileContent. Any insight not listed here maps to 3 and gets the
            // footnoted body.
            HotspotInsight.ANALYSTS -> 0
            HotspotInsight.TECHNICAL_ANALYSIS -> 1
            HotspotInsight.VALUATION -> 2
            else -> 3
        },
    )

    /**
     * The state comes from the animated content switch on each call rather than from the instance,
     * so one object serves every state it animates between; the changed flags are not read.
     */
    override fun invoke(scope: AnimatedContentScope, state: NetworkDataState<*>, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Only the loading state turns the placeholder on; success and error states draw
                // the tile without it and leave the body to show the data or the error.
                val loading = state is NetworkDataState.Loading
                val shape = RoundedCornerShape(12.dp)
                val tileModifier = modifier.placeholder(loading, null, shape, composer, 2)
                val title = stringResource(insight.titleRes, composer, 0)
                // Each branch builds its body lambda under its own fixed key, so the different
                // tile kinds never share a lambda group; the body receives the same state as the
                // placeholder check.
                val content = composableLambda(composer, -2049295338, true, AnalystsTileContent(state))
                BoleroInsightTileComponent(
                    tileModifier, 0.0f, false, onClick, null, title, null, content, composer, 12582912, 86
                )
            }
            1 -> {
                val loading = state is NetworkDataState.Loading
                val shape = RoundedCornerShape(12.dp)
                val tileModifier = modifier.placeholder(loading, null, shape, composer, 2)
                // The title is read from the insight itself, not from the variant, so each insight
                // keeps its own title whichever body it gets.
                val title = stringResource(insight.titleRes, composer, 0)
                val content = composableLambda(composer, 1258878280, true, TechnicalAnalysisTileContent(state))
                BoleroInsightTileComponent(
                    tileModifier, 0.0f, false, onClick, null, title, null, content, composer, 12582912, 86
                )
            }
            2 -> {
                val loading = state is NetworkDataState.Loading
                val shape = RoundedCornerShape(12.dp)
                val tileModifier = modifier.placeholder(loading, null, shape, composer, 2)
                val title = stringResource(insight.titleRes, composer, 0)
                val content = composableLambda(composer, 464260408, true, ValuationTileContent(state))
                BoleroInsightTileComponent(
                    tileModifier, 0.0f, false, onClick, null, title, null, content, composer, 12582912, 86
                )
            }
            else -> {
                val loading = state is NetworkDataState.Loading
                val shape = RoundedCornerShape(12.dp)
                val tileModifier = modifier.placeholder(loading, null, shape, composer, 2)
                val title = stringResource(insight.titleRes, composer, 0)
                // This tile also shows a footnote below its content.
                val footnote = stringResource(2131821607, composer, 0)
                // The footnoted body also receives the insight, because this one branch serves
                // every insight outside the three with dedicated bodies.
                val content = composableLambda(composer, 1625739154, true, FootnotedInsightTileContent(state, insight))
                // The footnote fills the slot that the other three branches leave null.
                BoleroInsightTileComponent(
                    tileModifier, 0.0f, false, onClick, null, title, footnote, content, composer, 12582912, 22
                )
            }
        }
    }
}
