@file:JvmName("BoleroLineChartMinMaxForms")
package com.elrodor.bolero.ui.component.common.charts.line.drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import android.graphics.Paint
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams

/**
 * [DrawScope.drawRoundRect] with the colour, corner, size and radius as packed values and the
 * default blend mode, as the min/max label (BoleroLineChartMinMaxKt) draws its box: Java can't call
 * it (its JVM name is mangled for the Color parameter).
 */
fun drawRoundRect(
    scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, alpha: Float,
    colorFilter: ColorFilter?,
) = scope.drawRoundRect(Color(color.toULong()), Offset(topLeft), Size(size), CornerRadius(cornerRadius), style, alpha, colorFilter)

/**
 * [BoleroLineChartMinMaxKt.drawMinMaxLabel] in the form the line chart's drawer
 * (app.chart.line.LineChartCanvasDraw) calls it, by name; its flag [drawMin] is the Java method's
 * last parameter (isMax: the label above the point), and the label is [minMaxMapper] of the
 * entry's value.
 */
internal fun drawMinMaxLabel(
    scope: DrawScope,
    entry: BoleroLineChartEntry<*>,
    colors: BoleroChartColors,
    params: BoleroChartParams,
    height: Float,
    width: Float,
    multiX: Float,
    multiY: Float,
    minMaxLabelPadding: Float,
    minMaxLabelMargin: Float,
    drawMin: Boolean,
    minMaxPaint: Paint,
    minMaxMapper: (Float) -> String,
) = BoleroLineChartMinMaxKt.drawMinMaxLabel(
    scope, entry, colors, params, height, width, multiX, multiY, minMaxLabelPadding, minMaxLabelMargin, minMaxPaint,
    { minMaxMapper(it.y) }, drawMin,
)
