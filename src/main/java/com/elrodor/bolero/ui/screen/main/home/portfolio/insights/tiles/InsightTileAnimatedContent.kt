/*
 * Draws insight tiles inside an AnimatedContent scope through two overloads, one for portfolio
 * insights backed by a portfolio evolution response and one for hotspot insights that accepts any
 * network state. Both wrap their body in BoleroInsightTileComponent. Its title comes from the
 * insight's string resource, and its modifier shows a placeholder in the shared rounded shape
 * while the state is Loading. The portfolio overload turns successful data into a small line chart
 * with no labels and no interaction. The hotspot overload hands the raw state to the sector
 * allocation tile content.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileComponent
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileEmptyState
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightSectorAllocationTileContent
import com.elrodor.bolero.ui.component.common.charts.line.LineChart
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.theme.BoleroTheme

import kotlinx.collections.immutable.toImmutableList

/**
 * Used by both overloads so the loading placeholder has the same 12dp corners as the tile.
 */
private val InsightTileShape = RoundedCornerShape(12.dp)

/**
 * Portfolio overload: the state decides both whether the placeholder is visible and what fills the
 * tile body.
 */
@Composable
internal fun AnimatedContentScope.InsightTileAnimatedContent(
    state: NetworkDataState<PortfolioEvolutionResponse>,
    modifier: Modifier,
    insight: PortfolioInsight,
    controls: BoleroResources,
    onClick: () -> Unit,
) = BoleroInsightTileComponent(
    modifier = modifier.placeholder(
        visible = state is NetworkDataState.Loading,
        shape = InsightTileShape,
    ),
    title = stringResource(insight.titleRes),
    onClick = onClick,
) {
    // Loading draws no body because the placeholder on the tile modifier already covers it, and
    // Error falls back to the shared empty-state tile.
    when (state) {
        is NetworkDataState.Loading -> Unit
        is NetworkDataState.Error -> BoleroInsightTileEmptyState()
        is NetworkDataState.Success -> {
            // Dates are shifted so the chart starts at the earliest entry
            val offset = state.data.portfolio
                ?.minOfOrNull { it.date }
                ?: 0L
            // Each x is the entry date minus the earliest date, so dates 1000 and 1600 become x
            // values 0 and 600, which stay small before the Float conversion. A null portfolio
            // gives an empty chart list, and in that case offset falls back to 0L.
            val lineChartEntries = state.data.portfolio
                ?.map { entry ->
                    BoleroLineChartEntry(
                        x = (entry.date - offset).toFloat(),
                        y = entry.sum,
                        data = entry,
                    )
                }
                .orEmpty()
                .toImmutableList()

            // Labels and touch handling are off, so the chart is only a preview. The date
            // formatter gets the same offset used to shift x and is remembered on that offset, so
            // it is rebuilt only when the earliest date changes.
            LineChart(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(bottom = 48.dp),
                data = lineChartEntries,
                colors = BoleroChartColors.Companion.defaultColors(BoleroTheme.colors.primary.value.toLong(), currentComposer, 0),
                labelFormat = DefaultAmountLabelFormat(controls),
                labelCount = 6,
                dateFormat = remember(offset) { TileDateFormatFunction(offset) },
                showVerticalLabels = false,
                showHorizontalLabels = false,
                isInteractive = false,
            )
        }
    }
}

/**
 * Hotspot overload: the state is star-projected so any NetworkDataState fits, and controls is a
 * ScreenControls rather than BoleroResources. The placeholder and title are handled as in the
 * portfolio overload.
 */
@Composable
internal fun AnimatedContentScope.InsightTileAnimatedContent(
    state: NetworkDataState<*>,
    modifier: Modifier,
    insight: HotspotInsight,
    controls: ScreenControls,
    onClick: () -> Unit,
) = BoleroInsightTileComponent(
    modifier = modifier.placeholder(
        visible = state is NetworkDataState.Loading,
        shape = InsightTileShape,
    ),
    title = stringResource(insight.title),
    onClick = onClick,
) {
    // No branching on state happens here, so loading, error and success are all left to this
    // callee, which gets the state unchanged.
    HotspotInsightSectorAllocationTileContent(
        state = state,
        screenControls = controls,
    )
}
