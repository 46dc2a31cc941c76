/*
 * Supplies a constraint block that stretches a child to the parent's full height and places it
 * between a vertical anchor and a reference's start edge.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstraintStartBetweenMargin(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(parent.top)
        // The 16dp margin sits on the start side, so the child begins at least 16dp past the
        // anchor.
        start.linkTo(anchor, 16.dp)
        end.linkTo(reference.start)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
        // With both horizontal sides linked, wrapContent centres the child in the remaining gap
        // instead of filling it.
        width = Dimension.wrapContent
    }
}
