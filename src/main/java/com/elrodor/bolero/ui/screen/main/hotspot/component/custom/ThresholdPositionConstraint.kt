package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element at the start of [startRef] below the lower bound,
 * at the end of [endRef] above the upper bound, and otherwise between
 * the anchor's edges at the given bias.
 */
class ThresholdPositionConstraint(
    val anchor: ConstrainedLayoutReference,
    val position: Double,
    val lowerBound: Double,
    val startRef: ConstrainedLayoutReference,
    val upperBound: Double,
    val endRef: ConstrainedLayoutReference,
    val bias: Double,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(anchor.top)
        bottom.linkTo(anchor.bottom)
        // When out of range, only one horizontal edge is linked, so the element keeps its own
        // width. A position equal to a bound takes the biased branch.
        when {
            position < lowerBound -> start.linkTo(startRef.start)
            position > upperBound -> end.linkTo(endRef.end)
            else -> linkTo(start = anchor.start, end = anchor.end, bias = bias.toFloat())
        }
    }
}
