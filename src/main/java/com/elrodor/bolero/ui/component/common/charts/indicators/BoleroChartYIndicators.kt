/*
 * Draws a chart's horizontal y-axis indicator lines, with right-aligned value labels on some of
 * them. It then reports how far the labelled lines reach, so the caller can keep chart content
 * clear of the labels. Each value is placed at y = (params.maxY - value) * scale, the same mapping
 * the caller uses for its points. The file-level suppression lets the code reach Compose members
 * marked internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.charts.indicators

import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing

@Suppress("LocalVariableName")
internal fun DrawScope.drawYIndicators(
    contentPadding: PaddingValues,
    data: List<Float>,
    colors: BoleroChartColors,
    sizing: BoleroChartSizing,
    params: BoleroChartParams,
    typeface: Typeface?,
    scale: Float,
    showLabels: Boolean,
    formatLabel: (Float) -> String,
    onMaxWidth: (Float) -> Unit,
) {
    // An empty list returns here, so onMaxWidth is never called.
    if (data.isEmpty()) return
    val canvas = drawContext.canvas.nativeCanvas
    // Starts at the full canvas width, which is the value reported when no label is drawn; each
    // label can only lower it.
    var maxWith = canvas.width.toFloat()

    val labelPadding = sizing.indicatorLabelPadding.dp.toPx()
    data.forEachIndexed { index, _ ->
        val _startX = 0f - contentPadding.calculateStartPadding(layoutDirection).toPx()
        // Only odd positions with a nonzero value get a label; every other value draws just its
        // line.
        val showLabel = showLabels && index % 2 == 1 && data[index] != 0f

        if (showLabel) {
            val _text = Rect()
            val text = formatLabel(data[index])

            val paint = Paint().asFrameworkPaint().apply {
                isAntiAlias = true
                textSize = TextUnit(sizing.indicatorLabelSize).toPx()
                color = Color(colors.indicatorLabel.toULong()).toArgb()
                this.typeface = typeface
            }

            paint.getTextBounds(
                text,
                0,
                text.length,
                _text
            )
            // The label's left edge less one more padding. For example, width 300, text 40 and
            // padding 8 give 244, while the text itself starts at 252.
            val xEnd = (canvas.width - _text.width() - labelPadding * 2)
            if (xEnd < maxWith) {
                maxWith = xEnd
            }

            // Adding half the text height moves the baseline down so the text sits roughly centred
            // on the line.
            canvas.drawText(
                text,
                canvas.width - _text.width() - labelPadding,
                ((params.maxY - data[index]) * scale) + _text.height() / 2,
                paint
            )
        }
        drawLine(
            Color(colors.indicator.toULong()),
            start = Offset(_startX, (params.maxY - data[index]) * scale),
            end = Offset(
                if (showLabel) maxWith else (canvas.width - labelPadding),
                (params.maxY - data[index]) * scale
            ),
            strokeWidth = sizing.stroke.dp.toPx(),
            pathEffect = when (data[index]) {
                // A zero value draws a solid line. Every other value is dashed, with dash and gap
                // both equal to strokeSpacing.
                0f -> null
                else -> PathEffect.dashPathEffect(
                    floatArrayOf(
                        sizing.strokeSpacing.dp.toPx(),
                        sizing.strokeSpacing.dp.toPx(),
                    ), 0f
                )
            }
        )
    }
    onMaxWidth(maxWith)
}
