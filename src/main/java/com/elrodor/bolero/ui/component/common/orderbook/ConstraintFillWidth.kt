/*
 * Supplies a constraint block that overlays a child on a reference by linking all four of its
 * edges to that reference's edges.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstraintFillWidth(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(reference.top)
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        bottom.linkTo(reference.bottom)
        // Only the width fills the reference; the height keeps its default, so the child is
        // centred vertically inside the reference.
        width = Dimension.fillToConstraints
    }
}
