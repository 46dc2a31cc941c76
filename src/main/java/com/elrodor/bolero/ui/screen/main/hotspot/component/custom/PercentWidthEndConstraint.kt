/*
 * Docks an element to the parent's end, spanning the anchor's top to bottom, with a width given as
 * a share of the parent's width.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.math.min

class PercentWidthEndConstraint(
    val anchor: ConstrainedLayoutReference,
    val flagFirst: Boolean,
    val flagSecond: Boolean,
    val fraction: Double,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor.top)
            bottom.linkTo(anchor.bottom)
            end.linkTo(parent.end)
            // Width is min(fraction, 0.25) when either flag is set and zero otherwise. For
            // example, fraction 0.4 gives 25%, and 0.1 gives 10%.
            width =
                Dimension.percent((if (flagFirst || flagSecond) min(fraction, 0.25) else 0.0).toFloat())
        }
    }
}
