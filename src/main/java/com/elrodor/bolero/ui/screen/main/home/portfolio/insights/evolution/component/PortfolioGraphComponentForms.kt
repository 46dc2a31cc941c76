package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.charts.line.LineChart
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.TabRow
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioChartHelper
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

// The components and helpers under the names the portfolio graph gives them.

/** The currency of the loaded evolution, or null while it loads or failed. */
internal val PortfolioEvolutionViewModel.currency: String?
    get() = (graphState.value as? NetworkDataState.Success)?.data?.currency

/** The portfolio value a graph point stands for, as the header shows it. */
internal fun PortfolioEvolutionViewModel.calculateGraphValue(value: Float?): Double? = value?.toDouble()

/** A y-axis amount of the graph, without decimals. */
internal fun BoleroResources.formatAmount(value: Float): String =
    AmountFormatter.formatAmount(value, DecimalConfig.Price.NoDecimal)

/** The date label of each entry, in the period its data spans; the window size class doesn't change them. */
internal fun PortfolioChartHelper.xAxisLabels(wsc: WindowSizeClass, entries: ImmutableList<BoleroLineChartEntry<PortfolioEvolutionResponse.Value>>): List<String> {
    if (entries.isEmpty()) return emptyList()
    val period = periodForData(entries)
    return entries.map { formatTimestamp(entries, it.data.date, period).orEmpty() }
}

/** The chart sizes with [bottomInset] left free under the x labels. */
internal fun BoleroChartSizing(bottomInset: Dp): BoleroChartSizing =
    BoleroChartSizing(bottomInset.value, 0f, 0f, 0x2000 or 0x8000)

/**
 * The line of the portfolio [data]: the y values plotted in order, at most [maxLabels] of the
 * entries' x labels [details] spread evenly below, the y labels written by [headerBuilder]. A drag
 * reports the entry under the selector and its x offset (its share of the chart's width) to
 * [onSelectionCallback] (null when it ends). [header], [valueAt], [onHeaderOffsetChanged] and the two draw flags are the line's own
 * concern: the plain line chart draws no value block of its own.
 */
@Composable
internal fun <T> LineChart(
    modifier: Modifier,
    paddingValues: PaddingValues,
    data: ImmutableList<BoleroLineChartEntry<T>>,
    details: List<String>,
    headerBuilder: (Float) -> String,
    maxLabels: Int,
    header: (Int) -> Any?,
    lineChartColors: BoleroChartColors,
    lineChartSizing: BoleroChartSizing,
    useValueDrawBlock: Boolean,
    useExtraBlockOnSelectedPoint: Boolean,
    valueAt: (Int) -> Any?,
    onHeaderOffsetChanged: (Float) -> Unit,
    onSelectionCallback: (BoleroLineChartEntry<*>?, Float) -> Unit,
) {
    val values = remember(data) { data.map { it.y }.toImmutableList() }
    var width by remember { mutableIntStateOf(0) }
    val xLabels = remember(details, maxLabels) {
        when {
            maxLabels <= 0 || details.isEmpty() -> emptyList()
            maxLabels == 1 || details.size == 1 -> listOf(details.first())
            else -> List(minOf(maxLabels, details.size)) { details[it * (details.size - 1) / (minOf(maxLabels, details.size) - 1)] }
        }
    }
    LineChart(
        modifier = modifier.onSizeChanged { width = it.width },
        contentPadding = paddingValues,
        data = values,
        xLabels = xLabels,
        formatLabel = headerBuilder,
        colors = lineChartColors,
        sizing = lineChartSizing,
        onSelectorChange = { index, _ ->
            val offset = if (index == null || data.size < 2) 0f else width * index / (data.size - 1f)
            onSelectionCallback(index?.let { data.getOrNull(it) }, offset)
        },
    )
}

/** The retry button of the graph's error state: [fillWidth] spans the width, [isLoading] shows progress. */
@Composable
internal fun BoleroButton(text: String, onClick: () -> Unit, type: BoleroButtonType, fillWidth: Boolean, isLoading: Boolean) =
    BoleroButton(type = type, text = text, fullWidth = fillWidth, loading = isLoading, onClick = onClick)

/**
 * The period tabs: [tabs] of equal width unless [scrollable], [selectedIndex] highlighted, labels
 * upper-cased when [uppercase], on the [backgroundColor] when given. [rounded] is the caller's clip.
 */
@Composable
internal fun TabRow(
    modifier: Modifier,
    scrollable: Boolean,
    rounded: Boolean,
    showDivider: Boolean,
    uppercase: Boolean,
    tabs: List<BoleroTabItem>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    backgroundColor: Color = Color.Unspecified,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) = TabRow(
    modifier = if (backgroundColor != Color.Unspecified) modifier.background(backgroundColor) else modifier,
    contentPadding = contentPadding,
    includeDivider = showDivider,
    equalWidth = !scrollable,
    items = if (uppercase) tabs.map { it.copy(label = it.label.uppercase()) } else tabs,
    selected = selectedIndex,
    onTabSelected = onTabSelected,
)
