package com.elrodor.bolero.ui.component.common.charts.gauge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A [GaugeChart] as the insight tiles name it: [data] is the value in points (null rests the
 * pointer at [min]), [width] sizes the gauge itself, [showLabels] shows the middle of the range
 * above it, and [description] is the caption under its centre.
 */
@Composable
fun BoleroGaugeChart(
    modifier: Modifier = Modifier,
    width: Modifier = Modifier,
    data: Float?,
    min: Float,
    max: Float,
    showLabels: Boolean = true,
    description: String? = null,
) = GaugeChart(
    modifier = modifier,
    modifierAmountIcon = width,
    min = min,
    max = max,
    valueInPoints = data,
    doShowValue = showLabels,
    valueLabel = description,
)
