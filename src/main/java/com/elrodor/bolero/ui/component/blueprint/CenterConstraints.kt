/*
 * Constraint block that centers an element vertically in its parent and spans it horizontally from
 * a given vertical anchor to the parent's end.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class CenterConstraints(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) {
    operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Height is left unset, so the top and bottom links center the element at its own
            // height.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            linkTo(start = anchor, end = parent.end, bias = 1f)
            width = Dimension.fillToConstraints
        }
    }
}
