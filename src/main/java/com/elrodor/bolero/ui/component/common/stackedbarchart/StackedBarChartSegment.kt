package com.elrodor.bolero.ui.component.common.stackedbarchart

import androidx.compose.ui.graphics.Color

/**
 * value is a percentage of the bar, and a null color uses the positional default.
 */
data class StackedBarChartSegment(
    val value: Float,
    val color: Color?,
)
