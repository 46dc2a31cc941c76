/*
 * Constrains a layout item to fill the full parent height and the horizontal gap between a
 * reference's end and a vertical anchor.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstrainOffsetAnchorLambda(
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Placed after the reference, ending 16 dp before the given anchor.
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(reference.end)
        scope.end.linkTo(anchor, 16.dp)
        scope.bottom.linkTo(parent.bottom)
        // The width becomes the gap minus the 16 dp margin: a reference ending at 100 dp and an
        // anchor at 300 dp give a width of 184 dp.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.matchParent
    }
}
