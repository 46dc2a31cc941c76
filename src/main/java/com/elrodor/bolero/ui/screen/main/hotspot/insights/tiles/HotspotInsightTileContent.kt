/*
 * Wraps one hotspot insight in the shared tile component, with its localised title and its click
 * handler, and fills the tile with a body chosen by tileKind. While the state is Loading, the
 * tile's modifier draws a placeholder in a 12.dp rounded shape. The dividend body itself draws
 * nothing for Loading, so only that placeholder shows. The dividend body receives the state
 * unchanged, while the valuation body receives it converted by asValuationPair.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileComponent
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

// tileKind 0 shows the dividend tile content, any other value the valuation tile content.
@Composable
internal fun AnimatedContentScope.HotspotInsightTileContent(
    insight: HotspotInsight,
    onClick: () -> Unit,
    resources: BoleroResources,
    state: NetworkDataState<*>,
    modifier: Modifier,
    tileKind: Int,
) {
    // Only the Loading state turns on the placeholder; Success and Error show the tile as it is.
    val isLoading = state is NetworkDataState.Loading
    val loadingPlaceholderShape = RoundedCornerShape(12.dp)
    val insightTileModifier = modifier
        .placeholder(isLoading, shapes = loadingPlaceholderShape)
    // The insight supplies the string resource id, and the title is resolved against the current
    // configuration on each composition.
    val insightTitle = stringResource(insight.titleResId())

    when (tileKind) {
        0 -> {
            BoleroInsightTileComponent(
                modifier = insightTileModifier,
                title = insightTitle,
                onClick = onClick,
            ) {
                HotspotInsightDividendTileContent(
                    state = state,
                    resources = resources,
                )
            }
        }
        else -> {
            BoleroInsightTileComponent(
                modifier = insightTileModifier,
                title = insightTitle,
                onClick = onClick,
            ) {
                // Here the state is reshaped by asValuationPair before the gauges read it, unlike
                // the dividend branch, which reads the raw pair payload itself.
                ValuationGaugesContent(
                    dataState = state.asValuationPair(),
                    resources = resources,
                )
            }
        }
    }
}
