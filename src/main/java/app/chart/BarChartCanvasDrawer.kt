/*
 * Draws a bar chart into a Compose DrawScope each time it is invoked: optional Y-axis indicators,
 * optional X labels, a dashed selector line at the bar nearest the selected x, then the bars, so
 * bars paint over the line. Layout comes from the shared graphWidth and graphHeight states, which
 * the Y-indicator callback fills with the canvas width, and from params and multiY, the value
 * range and pixels per unit. Each entry owns an equal-width block, and its sub-values sit side by
 * side from the block's left edge, one bar width plus spacing apart.
 */
package app.chart

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.indicators.drawYIndicators
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing
import app.chart.bar.BarOffset
import indicator.IndicatorMetaData
import kotlin.math.abs
import kotlin.math.min

/**
 * Holds the inputs and shared states; graphWidth is the only state written here, while graphHeight
 * and selection are only read.
 */
class BarChartCanvasDrawer(
    val showYIndicators: Boolean,
    val contentPadding: PaddingValues,
    val data: List<Float>,
    val colors: BoleroChartColors,
    val sizing: BoleroChartSizing,
    val typeface: Typeface,
    val showIndicatorValues: Boolean,
    val yIndicatorMapper: (Float) -> String,
    val showXLabels: Boolean,
    val labels: List<BoleroBarChartEntry<*>>,
    val labelMapper: (BoleroBarChartEntry<*>) -> String,
    val entries: List<BoleroBarChartEntry<*>>,
    val params: State<BoleroChartParams>,
    val multiY: State<Float>,
    val onSelectionChanged: (Float) -> Unit,
    val graphWidth: MutableState<Float>,
    val graphHeight: MutableState<Float>,
    val selection: MutableState<Float?>,
    val onPointSelected: ((BoleroBarChartEntry<*>, Int?, Float) -> Unit)?,
) : (DrawScope) -> Unit {
    /**
     * State values are read on every call, so each draw pass uses whatever graphWidth, selection
     * and params hold at that moment.
     */
    override fun invoke(canvasDrawScope: DrawScope): Unit = with(canvasDrawScope) {
        if (showYIndicators) {
            drawYIndicators(
                contentPadding,
                data,
                colors,
                sizing,
                params.value,
                typeface,
                multiY.value,
                showIndicatorValues,
                yIndicatorMapper,
            ) {
                onSelectionChanged(
                    it
                )
                // Stores the canvas width so the label, selection and bar steps below size their
                // blocks from it.
                graphWidth.value = size.width
            }
        }
        if (showXLabels) {
            val width = graphWidth.value
            val height = graphHeight.value
            if (labels.isNotEmpty()) {
                // Labels divide the width evenly and each is drawn left-aligned at its block
                // start, e.g. width 300 with 3 labels gives x = 0, 100 and 200.
                val blockWidth = width / labels.size
                val canvas = drawContext.canvas.nativeCanvas
                // The label band starts below the plot, at plot height plus the bottom content
                // padding.
                val yStart = height + contentPadding.calculateBottomPadding().toPx()
                val indicatorBottomPadding = sizing.xIndicatorBottomPadding.dp.toPx()
                val indicatorLabelPadding = sizing.indicatorLabelPadding.dp.toPx()
                val paint = Paint().apply {
                    isAntiAlias = true
                    isElegantTextHeight = true
                    // At densities of 1.3 or above the text size is fixed at 14dp; lower densities
                    // use the sizing's label size.
                    textSize = if (density >= 1.3f) 14.dp.toPx() else sizing.indicatorLabelSize
                        .asTextUnit().toPx()
                    color = colors.indicatorLabel.asColor().toArgb()
                    this.typeface = this@BarChartCanvasDrawer.typeface
                }
                val yOffset = yStart - indicatorLabelPadding
                val metaData = mutableListOf<IndicatorMetaData>().apply {
                    labels.forEachIndexed { index, boleroBarChartEntry ->
                        val label = labelMapper(boleroBarChartEntry)
                        val bounds = Rect()
                        paint.getTextBounds(label, 0, label.length, bounds)
                        add(
                            IndicatorMetaData(
                                index * blockWidth,
                                label,
                                bounds,
                            )
                        )
                    }
                }
                // Tallest measured label height, or 0 with no labels, used to centre shorter
                // labels vertically.
                val max = metaData.maxByOrNull { it.bounds!!.height() }?.bounds?.height() ?: 0

                metaData.forEach { data ->
                    val baseLine = yOffset + (max - data.bounds!!.height()) / 2 - indicatorBottomPadding
                    canvas.drawText(data.label!!, data.offset, baseLine, paint)
                }
            }
        }

        // Only drawn while a selection exists; xPos is the raw x that snaps to the nearest bar
        // centre.
        selection.value?.let { xPos ->
            val config = params.value
            val width = graphWidth.value
            val height = graphHeight.value
            val multiY = multiY.value
            if (entries.isNotEmpty()) {
                val topPadding = contentPadding.calculateTopPadding().toPx()
                val barWidthPx = sizing.barWidth.dp.toPx()
                val barSpacingPx = sizing.barSpacing.dp.toPx()
                val blockWidth = width / entries.size
                // Pixel y of value zero, height plus minY times multiY: height 200, minY -10,
                // multiY 5 gives 150.
                val yStart = height - ((0f - config.minY) * multiY)
                // Builds the centre of every bar and keeps the one closest to xPos, e.g. bar 20,
                // spacing 4, block 100: entry 1, sub 1 centres at 24 + 100 + 10 = 134; the dashed
                // line runs from above the top padding down to the zero line.
                entries.mapIndexed { index, entry ->
                    entry.y.mapIndexed { subIndex, _ ->
                        val xPos = ((barWidthPx + barSpacingPx) * subIndex) + ((index * blockWidth) + barWidthPx / 2)
                        BarOffset(xPos, index, subIndex)
                    }
                }.flatten().minByOrNull { offset -> min(abs(offset.x - xPos), abs(xPos - offset.x)) }?.let { positionMap ->
                    drawLine(
                        colors.selectorLine.asColor(),
                        Offset(positionMap.x, 0f - topPadding),
                        Offset(positionMap.x, yStart),
                        strokeWidth = sizing.selectorStroke.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                sizing.strokeSpacing
                                    .dp.toPx(),
                                sizing
                                    .strokeSpacing.dp.toPx(),
                            )
                        )
                    )
                    // This runs during drawing, so onPointSelected fires on every redraw while a
                    // selection is set, with the snapped bar's entry, sub-index and centre x.
                    val entry = entries.getOrNull(positionMap.index)
                    if (onPointSelected != null && entry != null) {
                        onPointSelected(
                            entry,
                            positionMap.subIndex,
                            positionMap.x,
                        )
                    }
                }
            }
        }

        val config = params.value
        val width = graphWidth.value
        val height = graphHeight.value
        val multiY = multiY.value
        if (entries.isNotEmpty()) {
            val barWidthPx = sizing.barWidth.dp.toPx()
            val barSpacingPx = sizing.barSpacing.dp.toPx()
            val blockWidth = width / entries.size
            // One negative value anywhere switches every bar to the zero-line baseline, so
            // positive bars also measure only their distance above yStart.
            val anyNeg = mutableListOf<BoleroBarChartEntry.Value>().apply {
                entries.forEach { entry ->
                    addAll(entry.y)
                }
            }.any { it.value < 0f }
            val yStart = height - ((0f - config.minY) * multiY)
            entries.forEachIndexed { index, entry ->
                val blockOffset = (blockWidth * index)

                entry.y.forEachIndexed { subIndex, value ->
                    // With negative values present, bars grow from the zero line
                    val posY = when {
                        // Without negatives the bar runs from the value's pixel y down to the plot
                        // bottom, which stands for minY: minY 0, multiY 5, height 200, value 4
                        // gives top 180 and height 20.
                        !anyNeg -> height - ((value.value - config.minY) * multiY)
                        else -> if (value.value >= 0f) {
                            height - ((value.value - config.minY) * multiY)
                        } else {
                            yStart
                        }
                    }
                    val yValue = when {
                        !anyNeg -> height - posY

                        else -> if (value.value >= 0f) {
                            yStart - posY
                        } else {
                            // A negative bar starts at the zero line and extends down to its
                            // value's pixel: with height 200, minY -10 and multiY 5, value -6
                            // gives 180 - 150 = 30, while value 4 gives top 130 and height 20.
                            height - ((value.value - config.minY) * multiY) - yStart
                        }
                    }

                    // Both stops sit at 0.5, so colours switch sharply across the diagonal from
                    // (0, barWidth/4) to (barWidth/4, 0), and Clamp extends each side; unstriped
                    // bars get one solid colour.
                    val gradient = Brush.linearGradient(
                        0.5f to when (subIndex) {
                            // The first sub-value of an entry uses primary, every later one
                            // secondary.
                            0 -> colors.primary.asColor()
                            else -> colors.secondary.asColor()
                        },
                        0.5f to when {
                            value.striped -> colors.barStripes.asColor()
                            else -> when (subIndex) {
                                0 -> colors.primary.asColor()
                                else -> colors.secondary.asColor()
                            }
                        },
                        start = Offset(0f, barWidthPx / 4),
                        end = Offset(barWidthPx / 4, 0f),
                        tileMode = TileMode.Clamp,
                    )

                    // Left edge of the bar, equal to its selection centre minus half a bar width,
                    // so the selector line meets the middle of the bar.
                    val xOffset = (blockOffset + barWidthPx * subIndex + barSpacingPx * subIndex)

                    drawRoundRect(
                        topLeft = Offset(xOffset, posY),
                        brush = gradient,
                        size = Size(barWidthPx, yValue),
                        cornerRadius = CornerRadius(sizing.barRadius.dp.toPx(), sizing.barRadius.dp.toPx()),
                    )
                }
            }
        }
    }
}
