/*
 * Draws a titled horizontal bar that stacks percentage segments from left to right, with their
 * summed percentage beside the title. Each segment value is read as a percent of the whole bar,
 * divided into a fraction, and used as a Row weight. Whatever remains below 100 percent fills the
 * end of the bar in the inactive colour. A segment without its own colour takes a theme colour by
 * its position.
 */
package com.elrodor.bolero.ui.component.common.stackedbarchart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun stackedBarChart(
    modifier: Modifier = Modifier,
    text: String,
    segments: List<StackedBarChartSegment>,
) {
    // Example: values 30 and 45 give fractions 0.3 and 0.45, which sum to 0.75.
    val targetFractions = segments.map { it.value / 100f }
    val targetLoadingFraction = targetFractions.sum()

    // Fallback colours, picked by a segment's list index when its own color is null.
    val colors: List<Color> = listOf(
        BoleroTheme.colors.segmentFirst,
        BoleroTheme.colors.segmentSecond,
        BoleroTheme.colors.segmentThird,
        BoleroTheme.colors.segmentFourth,
        BoleroTheme.colors.segmentFifth,
        BoleroTheme.colors.segmentSixth,
    )
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // weight(1f) lets the title take whatever width the value text leaves, cut to one
            // line.
            Text(
                modifier = Modifier.weight(1f),
                text = text,
                style = BoleroTheme.typography.textStyles.chartTitle.copy(color = BoleroTheme.colors.titleText),
                maxLines = 1,
            )

            // The summed fraction is scaled back to a percent before formatting, so 0.75 is passed
            // as 75.
            Text(
                text = targetLoadingFraction.let { AmountFormatter.formatPercentage(it * 100f, false) },
                style = BoleroTheme.typography.textStyles.chartValue,
            )
        }
        // clip(CircleShape) comes after background, so it rounds the segment children into a pill
        // shape while the rectangular background itself stays unclipped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(color = BoleroTheme.colors.barBackground, shape = RectangleShape)
                .clip(CircleShape),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Unfilled share of the bar. With segments summing to 0.75 it is 0.25. Above 100
            // percent it turns negative and is clamped to 0 next.
            val totalValue = 1f - targetLoadingFraction
            val inActiveColor = BoleroTheme.colors.barInactive
            val inActiveValue = if (totalValue > 0) (totalValue) else 0f
            segments.forEachIndexed { index, segment ->
                val s = segment.value / 100
                // Zero-valued segments are skipped entirely and draw neither a block nor a
                // separator.
                if (s != 0f) {
                    val color = segment.color ?: colors[index]
                    // The check uses the list index, so a nonzero segment that follows a skipped
                    // zero first segment still gets a leading 2 dp gap in the background colour.
                    if (index != 0) {
                        Box(
                            modifier = Modifier
                                .width(2.dp)
                                .fillMaxHeight()
                                .background(color = BoleroTheme.colors.barBackground, shape = RectangleShape),
                        )
                    }
                    // Weights share the width left after the fixed separators. For example, 0.3,
                    // 0.45 and an inactive 0.25 split it 30:45:25.
                    Box(
                        modifier = Modifier
                            .weight(s, fill = true)
                            .fillMaxHeight()
                            .background(color = color, shape = RectangleShape),
                    )
                }
            }
            // Drawn only when the segments total less than 100 percent. Otherwise the coloured
            // segments share the full width.
            if (inActiveValue > 0) {
                Box(
                    modifier = Modifier
                        .weight(inActiveValue, fill = true)
                        .fillMaxHeight()
                        .background(color = inActiveColor, shape = RectangleShape),
                )
            }
        }
    }
}
