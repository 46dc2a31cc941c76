package com.elrodor.bolero.ui.component.common.charts.line

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The line chart over entries that keep their source item: the y values are plotted in order,
 * [labelCount] x labels are spread evenly over the x range and written by [dateFormat], and the y
 * labels by [labelFormat]; a date label is the text of what [dateFormat] gives. Without [isInteractive] no selector follows touches.
 */
@Composable
fun <T> LineChart(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
    data: ImmutableList<BoleroLineChartEntry<T>>,
    colors: BoleroChartColors,
    labelFormat: (Float) -> String,
    labelCount: Int,
    dateFormat: (Float) -> Any?,
    showVerticalLabels: Boolean = true,
    showHorizontalLabels: Boolean = true,
    isInteractive: Boolean = true,
) {
    val values = remember(data) { data.map { it.y }.toImmutableList() }
    val xLabels = remember(data, labelCount, showHorizontalLabels, dateFormat) {
        entryXLabels(data, labelCount, showHorizontalLabels, dateFormat)
    }
    LineChart(
        modifier = modifier,
        contentPadding = contentPadding,
        data = values,
        xLabels = xLabels,
        formatLabel = labelFormat,
        colors = colors,
        showYIndicators = showVerticalLabels,
        showSelector = isInteractive,
    )
}

/**
 * [count] labels at even steps from the first to the last x, e.g. x from 0 to 600 with 3 labels
 * gives the labels of 0, 300 and 600. None when hidden, when there are no entries or no count.
 */
internal fun <T> entryXLabels(
    data: List<BoleroLineChartEntry<T>>,
    count: Int,
    show: Boolean,
    format: (Float) -> Any?,
): List<String> {
    if (!show || data.isEmpty() || count <= 0) return emptyList()
    val first = data.minOf { it.x }
    val last = data.maxOf { it.x }
    if (count == 1) return listOf(format(first).toString())
    val step = (last - first) / (count - 1)
    return List(count) { index -> format(first + step * index).toString() }
}
