@file:JvmName("BoleroBarChartComposable")
package com.elrodor.bolero.ui.component.common.charts.bar

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors

/**
 * A bar chart: one group of bars per entry of [entries] (one bar per y value, the first in the
 * primary colour, the next in the secondary one; a striped value is drawn hatched), on a scale
 * spanning [ticks] and the values of [pricePoints], with a grid line and [tickLabel] per tick and
 * [barLabel] under each group. Tapping a group selects it: [onBarSelected] gets the entry, its
 * first value and the group's centre x in pixels. [onChartPositioned] reports the chart's layout.
 */
@Composable
fun <T> BoleroBarChart(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pricePoints: List<BoleroBarChartEntry<T>>,
    ticks: List<Float>,
    tickLabel: (Float) -> String,
    entries: List<BoleroBarChartEntry<T>>,
    barLabel: (BoleroBarChartEntry<T>) -> String,
    colors: BoleroChartColors,
    onChartPositioned: (LayoutCoordinates) -> Unit = {},
    onBarSelected: (BoleroBarChartEntry<T>, Float?, Float) -> Unit = { _, _, _ -> },
) {
    var selected by remember(entries) { mutableStateOf<Int?>(null) }
    val values = pricePoints.flatMap { entry -> entry.y.map { it.value } } + ticks
    val min = minOf(0f, values.minOrNull() ?: 0f)
    val max = maxOf(0f, values.maxOrNull() ?: 0f)
    val labelColor = colors.indicatorLabel.asColor()
    val layoutDirection = LocalLayoutDirection.current
    Canvas(
        modifier = modifier
            .height(184.dp)
            .onGloballyPositioned(onChartPositioned)
            .semantics {
                contentDescription = entries.joinToString { entry ->
                    barLabel(entry) + ": " + entry.y.joinToString(" / ") { tickLabel(it.value) }
                }
            }
            .pointerInput(entries, contentPadding, layoutDirection) {
                detectTapGestures { offset ->
                    if (entries.isEmpty()) return@detectTapGestures
                    val padLeft = contentPadding.calculateLeftPadding(layoutDirection).toPx()
                    val padRight = contentPadding.calculateRightPadding(layoutDirection).toPx()
                    val groupWidth = (size.width.toFloat() - padLeft - padRight) / entries.size
                    val index = ((offset.x - padLeft) / groupWidth).toInt().coerceIn(0, entries.lastIndex)
                    selected = index
                    val entry = entries[index]
                    onBarSelected(entry, entry.y.firstOrNull()?.value, padLeft + groupWidth * index + groupWidth / 2)
                }
            }
            .padding(contentPadding),
    ) {
        val span = (max - min).takeIf { it > 0f } ?: 1f
        fun yOf(value: Float) = size.height * (max - value) / span
        val paint = Paint().apply {
            isAntiAlias = true
            color = labelColor.toArgb()
            textSize = 11.sp.toPx()
        }
        ticks.forEach { tick ->
            val y = yOf(tick)
            drawLine(colors.indicator.asColor(), Offset(0f, y), Offset(size.width, y), strokeWidth = 1.dp.toPx())
            drawContext.canvas.nativeCanvas.drawText(tickLabel(tick), 0f, y - 2.dp.toPx(), paint)
        }
        if (entries.isEmpty()) return@Canvas
        val groupWidth = size.width / entries.size
        val barWidth = groupWidth * 0.6f / entries.maxOf { it.y.size.coerceAtLeast(1) }
        entries.forEachIndexed { index, entry ->
            val groupStart = groupWidth * index + groupWidth * 0.2f
            entry.y.forEachIndexed { series, value ->
                val color = (if (series == 0) colors.primary else colors.secondary).asColor()
                val top = yOf(maxOf(value.value, 0f))
                val bottom = yOf(minOf(value.value, 0f))
                val left = groupStart + barWidth * series
                val alpha = if (selected == null || selected == index) 1f else 0.5f
                drawBar(left, top, barWidth, bottom - top, color.copy(alpha = alpha), value.striped, colors.barStripes.asColor())
            }
            paint.textAlign = Paint.Align.CENTER
            drawContext.canvas.nativeCanvas.drawText(
                barLabel(entry),
                groupWidth * index + groupWidth / 2,
                size.height + paint.textSize + 4.dp.toPx(),
                paint,
            )
            paint.textAlign = Paint.Align.LEFT
        }
    }
}

/** A bar, hatched with [stripes] over a lighter fill when [striped] (an estimate). */
private fun DrawScope.drawBar(left: Float, top: Float, width: Float, height: Float, color: Color, striped: Boolean, stripes: Color) {
    if (!striped) {
        drawRect(color, Offset(left, top), Size(width, height))
        return
    }
    drawRect(color.copy(alpha = color.alpha * 0.3f), Offset(left, top), Size(width, height))
    clipRect(left, top, left + width, top + height) {
        val step = 4.dp.toPx()
        var x = left - height
        while (x < left + width) {
            drawLine(stripes.copy(alpha = 0.6f), Offset(x, top + height), Offset(x + height, top), strokeWidth = 1.dp.toPx())
            x += step
        }
    }
}

private fun Long.asColor(): Color = Color(toULong())
