/*
 * Constraint block that fills the area from a vertical anchor to the parent's end at full parent
 * height, leaving a caller-chosen gap after the anchor.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToAnchorWithMargin(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val margin: Float
) {
    operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            // The margin Float is read as dp, so 12f leaves a 12.dp gap between the anchor and the
            // element's start.
            start.linkTo(anchor, margin.dp)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
