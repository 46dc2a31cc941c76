/*
 * Renders one frame of a line chart onto a Compose DrawScope, and the class is itself the draw
 * lambda, so an instance can go wherever a (DrawScope) -> Unit is expected. Sizes, points and the
 * current selection arrive as State objects and are read at draw time, so each frame uses their
 * latest values. Layers are painted in order, each over the previous one: y indicators, x labels,
 * the filled area and its pattern, the line, min and max labels, then the selection marker or the
 * end point. When a point is selected, the draw pass also reports the matching entry to
 * onPointSelected.
 */
package app.chart.line

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import app.chart.StateUpdateLambda
import app.chart.asColor
import app.chart.asTextUnit
import indicator.IndicatorMetaData

import com.elrodor.bolero.ui.component.common.charts.indicators.drawYIndicators
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.line.drawing.drawMinMaxLabel
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing
import com.elrodor.bolero.ui.component.common.gradient.LinearGradient

import kotlinx.collections.immutable.ImmutableList

/**
 * Plain values stay fixed per instance, while the State fields are read inside invoke; measured
 * must be true and graphHeight positive before anything is drawn.
 */
class LineChartCanvasDraw(
    val showYIndicators: Boolean,
    val contentPadding: PaddingValues,
    val yIndicators: List<Float>,
    val colors: BoleroChartColors,
    val sizing: BoleroChartSizing,
    val typeface: Typeface,
    val showYLabels: Boolean,
    val yIndicatorMapper: (Float) -> String,
    val showXLabels: Boolean,
    val xLabelCount: Int,
    val labelMapper: (Float) -> String?,
    val pattern: ImageBitmap,
    val showMinMax: Boolean,
    val data: ImmutableList<BoleroLineChartEntry<*>>,
    val minMaxMapper: (Float) -> String,
    val onPointSelected: ((BoleroLineChartEntry<*>?, Float?) -> Unit)?,
    val showEndPoint: Boolean,
    val gradient: LinearGradient,
    val measured: MutableState<Boolean>,
    val animatedWidth: State<Float>,
    val graphHeight: MutableState<Float>,
    val params: State<BoleroChartParams>,
    val multiY: State<Float>,
    val yLabelMapper: (Float) -> String,
    val graphWidth: MutableState<Float>,
    val multiX: State<Float>,
    val points: State<List<PointF>>,
    val selectedPoint: State<PointF?>,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            // An unmeasured chart draws nothing at all, not even the indicators or labels.
            if (!measured.value) return@with
            val widthValue = animatedWidth.value
            val heightValue = graphHeight.value
            // The check is written as a negated conjunction, so a NaN width or height also ends
            // the pass, because NaN fails every comparison.
            if (!(widthValue > 0f && heightValue > 0f)) return@with

            if (showYIndicators) {
                drawYIndicators(
                    scope = scope,
                    contentPadding = contentPadding,
                    yIndicators = yIndicators,
                    colors = colors,
                    sizing = sizing,
                    params = params.value,
                    typeface = typeface,
                    multiY = multiY.value,
                    showYLabels = showYLabels,
                    yIndicatorMapper = yIndicatorMapper,
                    yLabelMapper = StateUpdateLambda(yLabelMapper as (Any?) -> Unit, graphWidth as MutableState<Any?>, 1),
                )
            }

            // The height already read and checked above is passed on, so the labels use the same
            // height the guard accepted.
            if (showXLabels) {
                drawXLabels(
                    scope = scope,
                    contentPadding = contentPadding,
                    params = params.value,
                    multiX = multiX.value,
                    sizing = sizing,
                    colors = colors,
                    typeface = typeface,
                    labelMapper = labelMapper,
                    xLabelCount = xLabelCount,
                    graphHeight = heightValue,
                )
            }

            // Line and fill are built only when at least one point exists. With exactly one point
            // the stroked path has no segment, and the fill is the triangle between that point,
            // the bottom edge below it and x = 0.
            val currentPoints = points.value
            val totalWidth = animatedWidth.value
            if (currentPoints.isNotEmpty()) {
                val bottomPadding = contentPadding.calculateBottomPadding()
                // The fill reaches down through the bottom content padding, the same band where
                // drawXLabels places its text.
                val paddingPx = bottomPadding.toPx()
                val straightPath = Path()
                val fillPath = Path()
                // Both paths trace the points in list order: the first starts the contour and each
                // later one adds a straight segment, so points (0,50), (40,20), (80,35) give two
                // segments.
                currentPoints.forEachIndexed { index, point ->
                    if (index == 0) {
                        straightPath.moveTo(currentPoints.first().x, currentPoints.first().y)
                        fillPath.moveTo(currentPoints.first().x, currentPoints.first().y)
                    } else {
                        straightPath.lineTo(point.x, point.y)
                        fillPath.lineTo(point.x, point.y)
                    }
                }

                // After the last point the fill drops straight to the bottom of the padding and
                // runs left to x = 0; filling treats that open contour as closed back to the first
                // point, which gives the area under the line.
                fillPath.lineTo(currentPoints.last().x, heightValue + paddingPx)
                fillPath.lineTo(0f, heightValue + paddingPx)
                fillPath.moveTo(currentPoints.first().x, currentPoints.first().y)

                // The tint fades the primary colour from 8% alpha to fully transparent, in the
                // direction LinearGradient derives from the 180-degree angle.
                val gradientColor = listOf(
                    colors.primary.asColor().copy(alpha = 0.08f),
                    colors.primary.asColor().copy(alpha = 0.00f),
                ).let { list ->
                    LinearGradient(
                        colors = list,
                        angle = 180f,
                    )
                }

                // The gradient is painted first and the tiled pattern second, both limited to the
                // fill path, so the pattern lies over the tint.
                drawPath(
                    path = fillPath,
                    brush = gradientColor,
                )

                // Repeats the pattern bitmap over the filled area
                drawPath(
                    path = fillPath,
                    brush = object : ShaderBrush() {
                        // The requested size is ignored, so the bitmap repeats at its own pixel
                        // size in both directions instead of stretching over the area.
                        override fun createShader(size: Size): Shader =
                            ImageShader(pattern, TileMode.Repeated, TileMode.Repeated)
                    },
                    alpha = 0.12f,
                )

                // The line is stroked last in this block so it stays on top of both fill layers;
                // round caps and joins soften its ends and corners.
                drawPath(
                    style = Stroke(
                        sizing.stroke.dp.toPx(),
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                    ),
                    path = straightPath,
                    color = colors.primary.asColor(),
                )
            }

            // Min and max labels appear only when no point is selected and there are at least two
            // entries.
            if (showMinMax && selectedPoint.value == null && data.size > 1) {
                // minBy and maxBy keep the first match among ties, so reversing first makes the
                // minimum the last of equal lowest entries, while the maximum stays the first of
                // equal highest ones: for y values 3, 1, 5, 1, 5 the min is index 3 and the max
                // index 2.
                val min = data.reversed().minBy { it.y }
                val max = data.maxBy { it.y }
                // One framework paint, built from sizing, colors and the chart typeface, is shared
                // by both labels.
                val minMaxPaint = AndroidPaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    textSize = sizing.minMaxLabelSize.asTextUnit().toPx()
                    color = colors.minMaxColor.asColor().toArgb()
                    this.typeface = this@LineChartCanvasDraw.typeface
                }
                // Padding and margin are converted from dp to pixels once and reused by both label
                // calls.
                val minMaxLabelPadding = sizing.minMaxLabelPadding.dp.toPx()
                val minMaxLabelMargin = sizing.minMaxLabelMargin.dp.toPx()
                drawMinMaxLabel(
                    scope = scope,
                    entry = max,
                    colors = colors,
                    params = params.value,
                    height = heightValue,
                    width = totalWidth,
                    multiX = multiX.value,
                    multiY = multiY.value,
                    minMaxLabelPadding = minMaxLabelPadding,
                    minMaxLabelMargin = minMaxLabelMargin,
                    drawMin = true,
                    minMaxPaint = minMaxPaint,
                    minMaxMapper = minMaxMapper,
                )

                drawMinMaxLabel(
                    scope = scope,
                    entry = min,
                    colors = colors,
                    params = params.value,
                    height = heightValue,
                    width = totalWidth,
                    multiX = multiX.value,
                    multiY = multiY.value,
                    minMaxLabelPadding = minMaxLabelPadding,
                    minMaxLabelMargin = minMaxLabelMargin,
                    drawMin = false,
                    minMaxPaint = minMaxPaint,
                    minMaxMapper = minMaxMapper,
                )
            }

            // A selection draws a dashed vertical guide, a gradient dot and its ring, then reports
            // the matching entry; without onPointSelected nothing is drawn for the selection.
            selectedPoint.value?.also { selPoint ->
                if (onPointSelected != null) {
                    val graphHeight = graphHeight.value
                    val topP = contentPadding.calculateTopPadding().toPx()
                    val bottomP = contentPadding.calculateBottomPadding().toPx()
                    // The guide starts above the graph by the top padding and ends below it by the
                    // bottom padding, so it crosses both padding bands as well as the graph.
                    val start = Offset(selPoint.x, -topP)
                    val end = Offset(selPoint.x, graphHeight + bottomP)
                    val sizingValue = sizing.selectorStroke.dp.toPx()
                    val stroke = sizing.strokeSpacing.dp.toPx()
                    // The interval array repeats one value, so dashes and gaps are both
                    // strokeSpacing long.
                    drawLine(
                        strokeWidth = sizingValue,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(stroke, stroke)
                        ),
                        color = colors.selectorLine.asColor(),
                        start = start,
                        end = end,
                    )
                    // The dot is filled with the gradient first, then a ring of the same radius is
                    // stroked over its edge in the selector dot colour.
                    drawCircle(
                        brush = gradient,
                        radius = sizing.selectorSize.dp.toPx(),
                        center = Offset(selPoint.x, selPoint.y),
                    )

                    drawCircle(
                        color = colors.selectorDot.asColor(),
                        radius = sizing.selectorSize.dp.toPx(),
                        center = Offset(selPoint.x, selPoint.y),
                        style = Stroke(
                            sizing.selectorDotStroke.dp.toPx(),
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round,
                        ),
                    )
                    // The entry is looked up by the selected point's index in points, so points
                    // and data must share order. indexOf compares PointF x and y, and a miss gives
                    // -1, which getOrNull turns into null. The final find returns the first entry
                    // with the same x.
                    val selectedEntry = points.value.indexOf(selPoint).let { dataIndex ->
                        data.getOrNull(dataIndex)
                    }?.let { el -> data.find { it.x == el.x } }

                    if (selectedEntry != null)
                        // The second value is the entry's horizontal pixel offset from minX: with
                        // multiX 2, minX 4 and x 10 it is 12. Without a match both values are
                        // null.
                        onPointSelected.invoke(selectedEntry, multiX.value * (selectedEntry.x - params.value.minX))
                    else
                        onPointSelected.invoke(null, null)
                }
            }
            // draw endpoint
            if (showEndPoint && selectedPoint.value == null && points.value.size > 1) {
                // The end marker sits on the last point, using the active dot sizes and the same
                // two layers as the selection dot; it needs more than one point and is hidden
                // while a point is selected.
                val lastPoint = points.value.last()
                drawCircle(
                    brush = gradient,
                    radius = sizing.activeDotSize.dp.toPx(),
                    center = Offset(lastPoint.x, lastPoint.y),
                )

                drawCircle(
                    color = colors.selectorDot.asColor(),
                    radius = sizing.activeDotSize.dp.toPx(),
                    center = Offset(lastPoint.x, lastPoint.y),
                    style = Stroke(
                        sizing.activeDotStroke.dp.toPx(),
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                    ),
                )
            }
        }
    }
}

// Draws the x-axis labels, centred per step and aligned on the tallest label
private fun drawXLabels(
    scope: DrawScope,
    contentPadding: PaddingValues,
    params: BoleroChartParams,
    multiX: Float,
    sizing: BoleroChartSizing,
    colors: BoleroChartColors,
    typeface: Typeface,
    labelMapper: (Float) -> String?,
    xLabelCount: Int,
    graphHeight: Float,
) = with(scope) {
    // A count of zero or less draws no labels, which also keeps the step below from dividing by
    // zero.
    if (xLabelCount <= 0) return@with
    val canvas = drawContext.canvas.nativeCanvas
    val bottomPadding = contentPadding.calculateBottomPadding().toPx()
    val labelMargin = sizing.xIndicatorBottomPadding.dp.toPx()
    val labelPadding = sizing.indicatorLabelPadding.dp.toPx()
    val maxX = params.maxX
    val minX = params.minX
    // The x range is split into xLabelCount equal steps, with each label at the centre of its
    // step: minX 0, maxX 100 and 4 labels give step 25 and positions 12.5, 37.5, 62.5 and 87.5.
    val step = (maxX - minX) / xLabelCount
    val paint = AndroidPaint().asFrameworkPaint().apply {
        isAntiAlias = true
        isElegantTextHeight = true
        // At a font scale of 1.3 or more the size is a fixed 14 dp, and dp conversion ignores the
        // font scale, so larger system text does not grow these labels further.
        textSize = if (fontScale >= 1.3f) 14.dp.toPx() else sizing.indicatorLabelSize.asTextUnit().toPx()
        color = colors.indicatorLabel.asColor().toArgb()
        this.typeface = typeface
    }
    val labels = (0 until xLabelCount).map { index ->
        val x = minX + step / 2 + index * step
        // A null from labelMapper becomes empty text, which has empty bounds and adds no height.
        val text = labelMapper(x) ?: ""
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        IndicatorMetaData(x, text, bounds)
    }
    // All labels share one row sized by the tallest text; with no labels the height is 0.
    val maxHeight = labels.maxByOrNull { it.bounds.height() }?.bounds?.height() ?: 0
    labels.forEach { label ->
        val offset = (maxHeight - label.bounds.height()) / 2
        // Each label is centred on its data position scaled by multiX, and the width is halved by
        // integer division before the Float arithmetic.
        val x = (label.offset - minX) * multiX - label.bounds.width() / 2
        // The baseline sits above the bottom of the bottom padding by the label padding, the
        // tallest label height and the margin, then moves down by the label's own offset.
        canvas.drawText(
            label.label,
            x,
            graphHeight + bottomPadding - labelPadding - maxHeight + offset - labelMargin,
            paint,
        )
    }
}
