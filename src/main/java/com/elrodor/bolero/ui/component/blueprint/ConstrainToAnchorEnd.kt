/*
 * Constraint block that makes an element fill the region between a vertical anchor and the
 * parent's end edge, over the parent's full height.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToAnchorEnd(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) {
    operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            start.linkTo(anchor)
            bottom.linkTo(parent.bottom)
            // Both dimensions fill their constraints, so the element's size follows the anchor's
            // position and the parent's size.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
