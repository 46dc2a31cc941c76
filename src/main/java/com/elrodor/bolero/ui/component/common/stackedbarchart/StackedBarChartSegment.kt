package com.elrodor.bolero.ui.component.common.stackedbarchart

import androidx.compose.ui.graphics.Color

/**
 * value is a percentage of the bar, and a null color uses the positional default.
 */
data class StackedBarChartSegment(
    val value: Float,
    val color: Color?,
) {
    /** For the Java callers, which can't call the constructor taking the Color value class: [color] is a boxed Color or null. */
    constructor(value: Float, color: Any?) : this(value, color as Color?)
}
