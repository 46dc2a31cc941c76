/*
 * Supplies a constraint block that stretches a child to the parent's full height and places it
 * between the end of another laid-out reference and a vertical anchor.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstraintEndWithMargin(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(parent.top)
        start.linkTo(reference.end)
        // The 24dp margin sits on the end side, so the child stops 24dp short of the anchor line.
        end.linkTo(anchor, 24.dp)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
        // With both sides linked, wrapContent centres the child in the gap instead of stretching
        // it across.
        width = Dimension.wrapContent
    }
}
