package com.elrodor.bolero.ui.component.common.charts.gauge

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

/**
 * A gauge chart is a circular chart that visually represents a value within a range, using a circular gauge with a pointer.
 *
 * Example usage:
 * ```
 * GaugeChart(
 *     min = 0f,
 *     max = 100f,
 *     valueInPoints = 33.56f,
 *     minLabel = "0%",
 *     valueLabel = "33.56%",
 *     maxLabel = "100%",
 * )
 * ```
 *
 * @param modifier Modifier for the gauge chart.
 * @param modifierAmountIcon Modifier for the amount icon inside the gauge chart.
 * @param gaugeColor The color of the gauge bar.
 * @param min The minimum value of the gauge's range.
 * @param max The maximum value of the gauge's range.
 * @param valueInPoints The value displayed in points, which represents the actual value before any normalization
 * (e.g., in scales or ranges such as 0-1000 points). When null, the pointer rests at the minimum.
 * @param doShowValue Determines whether to show the middle of the range above the gauge (only when [valueInPoints] is set).
 * @param minLabel The label for the minimum value on the gauge.
 * @param valueLabel The label for the current value on the gauge.
 * @param maxLabel The label for the maximum value on the gauge.
 */
@Composable
fun GaugeChart(
    modifier: Modifier = Modifier,
    modifierAmountIcon: Modifier = Modifier,
    gaugeColor: Color = BoleroTheme.colors.surface,
    min: Float,
    max: Float,
    valueInPoints: Float?,
    doShowValue: Boolean = true,
    minLabel: String? = null,
    valueLabel: String? = null,
    maxLabel: String? = null,
) {
    val resources = rememberBoleroResources()

    // Calculate the normalized value within the provided range
    val calculatedValue = (valueInPoints ?: min).coerceAtLeast(min).coerceAtMost(max) - min
    val realMax = max - min

    // Map the progress onto the gauge's 162 degree sweep, centred around zero
    val progress = calculatedValue / realMax * 162f - 162f / 2

    // Changes to progress animate the pointer to the new angle instead of snapping it there.
    val animationAngle by animateFloatAsState(targetValue = progress, label = "gauge")

    // The middle of the range: 0..100 gives 50. The remember is keyed on the range, so this is
    // recomputed whenever min or max changes.
    val middle = remember(min, max) { min + realMax / 2 }

    Column(
        modifier = modifier.semantics {
            hideFromAccessibility()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The pill and its connector line appear only when both conditions hold. A null value
        // never shows them.
        if (doShowValue && valueInPoints != null) {
            // A zero radius gives square corners. Background and border share this shape so their
            // outlines match.
            val pillShape = remember { RoundedCornerShape(0.dp) }
            Text(
                modifier = Modifier
                    .background(BoleroTheme.colors.surface, pillShape)
                    .border(width = 1.dp, color = BoleroTheme.colors.outline, shape = pillShape)
                    .padding(horizontal = 12.dp, vertical = 2.dp)
                    .semantics {
                        // The spoken amount uses the same value and decimal config as the visible
                        // text.
                        amount {
                            resources.amountString(
                                amount = middle,
                                decimalConfig = DecimalConfig.Count,
                            )
                        }
                    },
                text = AmountFormatter.formatAmount(middle, DecimalConfig.Count),
                style = BoleroTheme.typography.keyValue.description,
            )

            // A 1dp-wide, 16dp-tall line joining the pill to the gauge below.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(1.dp)
                    .background(BoleroTheme.colors.outline, RectangleShape),
            )
        }

        BoxWithConstraints(modifier = modifierAmountIcon) {
            AmountIconBox(
                gaugeColor = gaugeColor,
                valueInPoints = valueInPoints,
                animationAngle = animationAngle,
            )
        }

        Spacer(Modifier.height(8.dp))
        GaugeChartLabels(
            modifier = Modifier.clearAndSetSemantics {
                // Replaces the label texts' own semantics with one formatted amount built from the
                // value, the range labels and middle.
                formattedAmount(
                    formatted = valueInPoints,
                    decimalConfig = DecimalConfig.Count,
                    maxLabel = maxLabel,
                    minLabel = minLabel,
                    defaultText = middle,
                    resources = resources,
                )
            },
            valueLabel = valueLabel,
            minLabel = minLabel,
            maxLabel = maxLabel,
        )
    }
}

@Composable
fun GaugeChartLabels(
    modifier: Modifier = Modifier,
    maxLabel: String?,
    minLabel: String?,
    valueLabel: String?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = 32.dp,
            alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each label is skipped when null. The 32dp spacing applies only between the labels that
        // are shown.
        if (minLabel != null) {
            Text(
                modifier = Modifier.defaultMinSize(minWidth = 86.dp),
                text = minLabel,
                style = BoleroTheme.typography.description.copy(textAlign = TextAlign.Center),
                maxLines = 1,
            )
        }

        if (valueLabel != null) {
            Text(
                text = valueLabel,
                style = BoleroTheme.typography.description.copy(textAlign = TextAlign.Center),
            )
        }

        // Like the min label, this has a minimum width and stays on one line. The value label has
        // neither limit, so it may wrap.
        if (maxLabel != null) {
            Text(
                modifier = Modifier.defaultMinSize(minWidth = 86.dp),
                text = maxLabel,
                style = BoleroTheme.typography.description.copy(textAlign = TextAlign.Center),
                maxLines = 1,
            )
        }
    }
}
