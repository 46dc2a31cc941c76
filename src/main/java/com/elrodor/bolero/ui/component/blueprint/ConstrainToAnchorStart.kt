/*
 * Constraint block that places an element between the parent's start edge, inset by 8dp, and a
 * vertical anchor, centered vertically at its own height.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToAnchorStart(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) {
    operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The 8dp inset is fixed here and cannot be set per instance.
            start.linkTo(parent.start, 8.dp)
            end.linkTo(anchor)
            width = Dimension.fillToConstraints
        }
    }
}
