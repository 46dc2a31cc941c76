/*
 * Constraint block that centres an element vertically on targetRef and places it horizontally
 * according to where value falls against the min and max range.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BiasedAnchorConstraints(
    val targetRef: ConstrainedLayoutReference,
    val value: Double,
    val min: Double,
    val leftRef: ConstrainedLayoutReference,
    val max: Double,
    val rightRef: ConstrainedLayoutReference,
    val bias: Double
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(targetRef.top)
            bottom.linkTo(targetRef.bottom)
            // Out-of-range values stick to the edge references, others are placed by bias.
            when {
                // Only one horizontal edge is linked in each out-of-range case. Values exactly
                // equal to min or max still take the bias branch.
                value < min -> start.linkTo(leftRef.start)
                value > max -> end.linkTo(rightRef.end)
                else -> {
                    linkTo(start = targetRef.start, end = targetRef.end, bias = bias.toFloat())
                }
            }
        }
    }
}
