/*
 * Draws a two-segment horizontal bar with a rounded percentage label for each segment above it,
 * one on the left and one on the right. Each fraction is taken of the full width, and the second
 * segment starts where the first ends. The bar fills exactly only when both fractions lie in 0..1
 * and sum to 1.
 */
package com.elrodor.bolero.ui.component.common.proportionalbarchart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlin.math.roundToInt

@Composable
fun ProportionalBarChart(
    modifier: Modifier = Modifier,
    firstFraction: Float,
    secondFraction: Float,
    barColor: Color = BoleroTheme.colors.chartPrimary,
    remainderColor: Color = BoleroTheme.colors.chartSecondary,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // roundToInt rounds to the nearest integer, and halves go up. So 0.125 and 0.875 show
            // 13% and 88%, and the two labels can sum to 101.
            Text(
                text = "${(firstFraction * 100).roundToInt()}%",
                style = BoleroTheme.typography.caption.percentage,
            )

            Text(
                text = "${(secondFraction * 100).roundToInt()}%",
                style = BoleroTheme.typography.caption.percentage,
            )
        }

        // Both segments use a corner radius of half the 8dp height, which gives rounded ends. On a
        // 300px-wide canvas with fractions 0.4 and 0.6, the first segment spans 0–120px, and the
        // second starts at 120px and is 180px wide.
        Canvas(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(8.dp),
            onDraw = {
                val firstWidth = size.width * firstFraction
                val cornerRadius = CornerRadius(size.height / 2)
                drawRoundRect(
                    color = barColor,
                    size = Size(firstWidth, size.height),
                    cornerRadius = cornerRadius,
                )
                drawRoundRect(
                    color = remainderColor,
                    topLeft = Offset(firstWidth, 0f),
                    size = Size(size.width * secondFraction, size.height),
                    cornerRadius = cornerRadius,
                )
            },
        )
    }
}
