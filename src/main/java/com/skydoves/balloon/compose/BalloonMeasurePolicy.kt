/*
 * Lays out all children stacked at the top-left corner. The layout takes the size of the largest
 * child, but never less than the incoming minimum constraints.
 */
package com.skydoves.balloon.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

private object BalloonMeasurePolicy : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    // Minimums are reset to zero so each child measures at its own size. For example, children of
    // 40x20 and 30x50 under minWidth 60 give a 60x50 layout.
    val placeables = measurables.map { measurable ->
      measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
    }
    // Needs at least one child, because maxOf throws on an empty list.
    val width = placeables.maxOf { it.width }.coerceAtLeast(constraints.minWidth)
    val height = placeables.maxOf { it.height }.coerceAtLeast(constraints.minHeight)
    return layout(width, height) {
      placeables.forEach { it.place(0, 0) }
    }
  }
}
