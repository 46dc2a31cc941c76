@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotTechnicalAnalysisResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

/*
 * The tile bodies InsightAnimatedContent passes to the tile, one per kind of insight. Each holds
 * the state the tile animated to; its data must be of the insight's own response type, otherwise
 * the cast throws.
 */

/** Body of the technical analysis tile. */
class TechnicalAnalysisTileContent(
    val state: NetworkDataState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = invokeComposable(composer) {
        scope.TechnicalAnalysisTileContent(dataState = state as NetworkDataState<HotspotTechnicalAnalysisResponse>)
    }
}

/** Body of the valuation tile: the price-earnings and book-value pair as two gauges. */
class ValuationTileContent(
    val state: NetworkDataState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = invokeComposable(composer) {
        scope.ValuationGaugesContent(
            dataState = state.asValuationPair(),
            resources = rememberBoleroResources(),
        )
    }
}

/**
 * Body of the tiles on the fund's allocation, which carry a footnote: the top positions for
 * [HotspotInsight.TOP_POSITIONS], the asset distribution for any other insight.
 */
class FootnotedInsightTileContent(
    val state: NetworkDataState<*>,
    val insight: HotspotInsight,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = invokeComposable(composer) {
        val allocation = state as NetworkDataState<HotspotAssetAllocationResponse>
        if (insight == HotspotInsight.TOP_POSITIONS) {
            scope.AssetAllocationTileContent(dataState = allocation)
        } else {
            scope.AllocationTileContent(state = allocation)
        }
    }
}

/** The valuation state: the price-earnings and the book-value valuation, in that order. */
@Suppress("UNCHECKED_CAST")
internal fun NetworkDataState<*>.asValuationPair() =
    this as NetworkDataState<Pair<HotspotValuationResponse, HotspotValuationResponse>>

/**
 * The tile of [insight] for [state], opening the insight page through [action]: the dividend
 * tile for [HotspotInsight.DIVIDEND], the valuation tile for any other insight.
 */
@Composable
internal fun AnimatedContentScope.HotspotInsightTileContent(
    modifier: Modifier,
    insight: HotspotInsight,
    action: NavigateToInsightsAction,
    resources: BoleroResources,
    state: NetworkDataState<*>,
) = HotspotInsightTileContent(
    insight = insight,
    onClick = { action.invoke() },
    resources = resources,
    state = state,
    modifier = modifier,
    tileKind = if (insight == HotspotInsight.DIVIDEND) 0 else 1,
)
