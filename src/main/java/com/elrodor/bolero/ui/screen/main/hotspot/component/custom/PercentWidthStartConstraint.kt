/*
 * Docks an element to the parent's start and stretches it from the anchor's top to its bottom,
 * mirroring the end-docked variant with the same width rule.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.math.min

/*
* width is the fraction capped at 25%, or zero when neither flag is set
* */
class PercentWidthStartConstraint(
    val anchor: ConstrainedLayoutReference,
    val flagFirst: Boolean,
    val flagSecond: Boolean,
    val fraction: Double,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor.top)
            bottom.linkTo(anchor.bottom)
            start.linkTo(parent.start)
            // min only bounds the fraction from above, so values below 0.25 pass through
            // unchanged. With both flags false the width is zero and the element collapses. The
            // Double is narrowed to Float for Dimension.percent.
            width =
                Dimension.percent((if (flagFirst || flagSecond) min(fraction, 0.25) else 0.0).toFloat())
        }
    }
}
