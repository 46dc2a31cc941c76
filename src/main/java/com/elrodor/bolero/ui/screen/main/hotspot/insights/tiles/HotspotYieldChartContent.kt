/*
 * Draws the hotspot yield line as a faint backdrop with no labels, once the yield data has loaded.
 * HotspotYieldChartContent turns the success payload into chart entries through GraphDataSupplier.
 * It hands them, with theme colours, to the private BoleroLineChart, which casts them to a list of
 * BoleroLineChartEntry and calls LineChart with all labels and interaction turned off. The private
 * BoleroChartColors helper converts each Compose Color to the Long the chart's colour set takes,
 * keeping the argument order.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.charts.line.LineChart
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.GraphDataSupplier
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The AnimatedContentScope receiver means this can only be called from inside an AnimatedContent
 * content block, though the body never uses the receiver itself.
 */
@Composable
fun AnimatedContentScope.HotspotYieldChartContent(
    state: NetworkDataState<*>,
    controls: ScreenControls,
) {
    // When asSuccess() returns null, the let block and so the whole chart are skipped, leaving the
    // slot empty behind anything else layered there.
    state.asSuccess()?.let {
        // Chart points derived once from the loaded data
        val data by remember {
            // remember has no key, so the derived entries stay tied to the success value present
            // when this composition first runs. GraphDataSupplier(it, 1) supplies the calculation
            // that derivedStateOf evaluates.
            derivedStateOf(GraphDataSupplier(it, 1))
        }
        // The 0.24 alpha keeps the line faint behind other content, and the 64 dp bottom padding
        // keeps the drawing clear of the slot's lowest 64 dp. The primary theme colour serves the
        // graph, selector dot and min/max marks, while the indicator colour serves both the range
        // selection and the min/max background.
        BoleroLineChart(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.24f),
            contentPadding = PaddingValues(
                bottom = 64.dp,
            ),
            data = data,
            actionHandler = ScreenControlsAction(controls, 6),
            colors = BoleroChartColors(
                backgroundColor = BoleroTheme.colors.background,
                primaryGraphColor = BoleroTheme.colors.primary,
                secondaryGraphColor = BoleroTheme.colors.secondary,
                selectorDotColor = BoleroTheme.colors.primary,
                selectorLineColor = BoleroTheme.colors.secondary,
                rangeSelectionColor = BoleroTheme.colors.indicator,
                rangeSelectionTextColor = BoleroTheme.colors.indicatorLabel,
                minMaxColor = BoleroTheme.colors.primary,
                minMaxBackgroundColor = BoleroTheme.colors.indicator,
                barStripeColor = BoleroTheme.colors.barStripes,
            ),
        )
    }
}

// The chart and its colours in the form the yield backdrop above calls them.

/**
 * The yield line drawn from [data], the chart entries GraphDataSupplier gives. The backdrop shows
 * no axis labels and follows no touches, so [actionHandler] is not called.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun BoleroLineChart(
    modifier: Modifier,
    contentPadding: PaddingValues,
    data: Any?,
    actionHandler: ScreenControlsAction,
    colors: com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors,
) = LineChart(
    modifier = modifier,
    contentPadding = contentPadding,
    data = data as ImmutableList<BoleroLineChartEntry<Any?>>,
    colors = colors,
    labelFormat = { "" },
    labelCount = 0,
    dateFormat = { null },
    showVerticalLabels = false,
    showHorizontalLabels = false,
    isInteractive = false,
)

/** The chart's action on [controls]; [kind] 6 is the yield backdrop's, which takes no action. */
private class ScreenControlsAction(val controls: ScreenControls, val kind: Int)

/** The chart colours by role, in the order of the colour set's fields. */
private fun BoleroChartColors(
    backgroundColor: Color,
    primaryGraphColor: Color,
    secondaryGraphColor: Color,
    selectorDotColor: Color,
    selectorLineColor: Color,
    rangeSelectionColor: Color,
    rangeSelectionTextColor: Color,
    minMaxColor: Color,
    minMaxBackgroundColor: Color,
    barStripeColor: Color,
) = com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors(
    backgroundColor.value.toLong(),
    primaryGraphColor.value.toLong(),
    secondaryGraphColor.value.toLong(),
    selectorDotColor.value.toLong(),
    selectorLineColor.value.toLong(),
    rangeSelectionColor.value.toLong(),
    rangeSelectionTextColor.value.toLong(),
    minMaxColor.value.toLong(),
    minMaxBackgroundColor.value.toLong(),
    barStripeColor.value.toLong(),
)
