@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elrodor.bolero.ui.component.common.charts.line

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing
import com.elrodor.bolero.ui.component.common.gradient.LinearGradient
import kotlin.math.abs
import kotlin.math.roundToInt

// The measuring and drawing steps of LineChart. The values sit at x = 0, 1, 2, ... (their index)
// and the plot runs from 0 at the bottom (or the lowest value, if below 0) to the highest value at
// the top, so the indicator lines of drawYIndicators (0 and the maximum) frame it. The chart's
// colours and sizes come as packed colours and dp values (BoleroChartColors, BoleroChartSizing).

private val Long.color: Color get() = Color(toULong())

/** The data bounds: x over the indices (and the label slots), y from min(0, lowest) to highest. */
internal fun computeParams(
    xLabels: List<String>,
    data: List<Float>,
    maxY: Float?,
    minY: Float?,
): BoleroChartParams {
    val lastIndex = maxOf(data.size, xLabels.size) - 1
    val top = maxY ?: data.maxOrNull() ?: 0f
    val bottom = minY ?: minOf(0f, data.minOrNull() ?: 0f)
    return BoleroChartParams(0f, bottom, lastIndex.coerceAtLeast(1).toFloat(), top)
}

/** Pixels per unit of y; a range that is not positive counts as 2 so a flat line sits mid-height. */
internal fun computeScale(channelSize: Float, params: BoleroChartParams): Float {
    val range = params.maxY - params.minY
    return channelSize / (range.takeIf { it > 0f } ?: 2f)
}

/** Pixels per unit of x over the plotted [width]. */
internal fun computeStep(width: Float, params: BoleroChartParams): Float {
    val range = params.maxX - params.minX
    return width / (range.takeIf { it > 0f } ?: 1f)
}

/** The canvas position of each value: x from its index, y down from the top at the maximum. */
internal fun computeGraphPoints(
    data: List<Float>,
    params: BoleroChartParams,
    step: Float,
    channelSize: Float,
    scale: Float,
): List<Offset> = data.mapIndexed { index, value ->
    val y = if (params.maxY - params.minY > 0f) (params.maxY - value) * scale else channelSize / 2
    Offset((index - params.minX) * step, y)
}

/** The point nearest to the dragged x [position], with its index; null when nothing is dragged. */
internal fun findSelectedPoint(position: Float?, points: List<Offset>): IndexedValue<Offset>? {
    if (position == null) return null
    return points.withIndex().minByOrNull { abs(it.value.x - position) }
}

/** The line, the fill under it down to the bottom of the plot, and the end dot when asked. */
internal fun DrawScope.drawLineChart(
    colors: BoleroChartColors,
    sizing: BoleroChartSizing,
    points: List<Offset>,
    showFill: Boolean,
    showEndPoint: Boolean,
    endPointGradient: LinearGradient,
) {
    if (points.isEmpty()) return
    val line = Path()
    points.forEachIndexed { index, point ->
        if (index == 0) line.moveTo(point.x, point.y) else line.lineTo(point.x, point.y)
    }
    val primary = colors.primary.color
    if (showFill) {
        val fill = Path().apply {
            addPath(line)
            lineTo(points.last().x, size.height)
            lineTo(points.first().x, size.height)
            close()
        }
        drawPath(
            path = fill,
            brush = androidx.compose.ui.graphics.Brush.verticalGradient(
                listOf(primary.copy(alpha = 0.08f), primary.copy(alpha = 0f)),
            ),
        )
    }
    drawPath(
        path = line,
        color = primary,
        style = Stroke(sizing.stroke.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round),
    )
    if (showEndPoint && points.size > 1) {
        val last = points.last()
        drawCircle(brush = endPointGradient, radius = sizing.activeDotSize.dp.toPx(), center = last)
        drawCircle(
            color = colors.selectorDot.color,
            radius = sizing.activeDotSize.dp.toPx(),
            center = last,
            style = Stroke(sizing.activeDotStroke.dp.toPx()),
        )
    }
}

/**
 * The selector at the dragged point: a dashed vertical line, a dot on the line, and the label of
 * its value on the price-selector image above it. Reports the index and value of the point to
 * [onSelectorChange]. Nothing is drawn while nothing is dragged; [selectedIndex] is the caller's
 * selection, which the drag replaces.
 */
internal fun DrawScope.drawSelector(
    selectedPoint: IndexedValue<Offset>?,
    selectorLabel: (Float) -> String,
    @Suppress("UNUSED_PARAMETER") selectedIndex: Int,
    data: List<Float>,
    strPriceSelector: ImageBitmap,
    sizing: BoleroChartSizing,
    colors: BoleroChartColors,
    @Suppress("UNUSED_PARAMETER") params: BoleroChartParams,
    typeface: Typeface?,
    onSelectorChange: ((Int?, Float?) -> Unit)?,
) {
    if (selectedPoint == null) return
    val (index, point) = selectedPoint
    val value = data.getOrNull(index)
    val dash = sizing.strokeSpacing.dp.toPx()
    drawLine(
        color = colors.selectorLine.color,
        start = Offset(point.x, 0f),
        end = Offset(point.x, size.height),
        strokeWidth = sizing.selectorStroke.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash)),
    )
    drawCircle(color = colors.primary.color, radius = sizing.selectorSize.dp.toPx(), center = point)
    drawCircle(
        color = colors.selectorDot.color,
        radius = sizing.selectorSize.dp.toPx(),
        center = point,
        style = Stroke(sizing.selectorDotStroke.dp.toPx()),
    )
    if (value != null) {
        val label = selectorLabel(value)
        if (label.isNotEmpty()) {
            val paint = Paint().apply {
                isAntiAlias = true
                textSize = androidx.compose.ui.unit.TextUnit(sizing.indicatorLabelSize).toPx()
                color = colors.indicatorLabel.color.toArgb()
                this.typeface = typeface
            }
            val bounds = Rect()
            paint.getTextBounds(label, 0, label.length, bounds)
            val padding = sizing.indicatorLabelPadding.dp.toPx()
            val width = bounds.width() + 2 * padding
            val height = bounds.height() + 2 * padding
            // Kept inside the canvas horizontally, above the point.
            val left = (point.x - width / 2).coerceIn(0f, (size.width - width).coerceAtLeast(0f))
            val top = (point.y - height - sizing.selectorSize.dp.toPx() * 2).coerceAtLeast(0f)
            drawImage(
                image = strPriceSelector,
                dstOffset = IntOffset(left.roundToInt(), top.roundToInt()),
                dstSize = IntSize(width.roundToInt(), height.roundToInt()),
            )
            drawContext.canvas.nativeCanvas.drawText(label, left + padding, top + padding + bounds.height(), paint)
        }
    }
    onSelectorChange?.invoke(index, value)
}

/**
 * The x labels, spread evenly along the bottom of the plot. With [showMinMax] only the first and
 * the last label are drawn, each at the position [minMaxMapper] gives for its x.
 * [channelSize] is the chart's height; the labels' baseline is taken from the canvas size.
 */
internal fun DrawScope.drawXLabels(
    canvas: Canvas,
    colors: BoleroChartColors,
    sizing: BoleroChartSizing,
    labels: List<String>,
    typeface: Typeface?,
    showMinMax: Boolean,
    minMaxMapper: (Float) -> Float,
    @Suppress("UNUSED_PARAMETER") params: BoleroChartParams,
    @Suppress("UNUSED_PARAMETER") channelSize: Float,
) {
    if (labels.isEmpty()) return
    val paint = Paint().apply {
        isAntiAlias = true
        textSize = androidx.compose.ui.unit.TextUnit(sizing.indicatorLabelSize).toPx()
        color = colors.indicatorLabel.color.toArgb()
        this.typeface = typeface
    }
    val baseline = size.height - sizing.xIndicatorBottomPadding.dp.toPx()
    val slot = if (labels.size > 1) size.width / (labels.size - 1) else 0f
    labels.forEachIndexed { index, text ->
        val isEnd = index == 0 || index == labels.lastIndex
        if (showMinMax && !isEnd) return@forEachIndexed
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val x = if (showMinMax) minMaxMapper(index * slot) else index * slot
        // Centred on its slot, but kept inside the canvas.
        val left = (x - bounds.width() / 2f).coerceIn(0f, (size.width - paint.measureText(text)).coerceAtLeast(0f))
        canvas.drawText(text, left, baseline, paint)
    }
}
