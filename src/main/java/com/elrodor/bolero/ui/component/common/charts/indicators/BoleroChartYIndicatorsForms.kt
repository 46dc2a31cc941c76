package com.elrodor.bolero.ui.component.common.charts.indicators

import android.graphics.Typeface
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing

/**
 * [DrawScope.drawYIndicators] in the form the line chart's drawer (app.chart.line.LineChartCanvasDraw)
 * calls it: the scope as first argument, the indicator values as [yIndicators], the y scale as
 * [multiY], the label switch, formatter and width callback as [showYLabels], [yIndicatorMapper]
 * and [yLabelMapper].
 */
internal fun drawYIndicators(
    scope: DrawScope,
    contentPadding: PaddingValues,
    yIndicators: List<Float>,
    colors: BoleroChartColors,
    sizing: BoleroChartSizing,
    params: BoleroChartParams,
    typeface: Typeface?,
    multiY: Float,
    showYLabels: Boolean,
    yIndicatorMapper: (Float) -> String,
    yLabelMapper: (Float) -> Unit,
) = scope.drawYIndicators(
    contentPadding = contentPadding,
    data = yIndicators,
    colors = colors,
    sizing = sizing,
    params = params,
    typeface = typeface,
    scale = multiY,
    showLabels = showYLabels,
    formatLabel = yIndicatorMapper,
    onMaxWidth = yLabelMapper,
)
