package com.elrodor.bolero.ui.component.common.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

class ConstrainOffsetAnchorLambda(
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Placed after the reference, ending 16 dp before the given anchor.
        val parent = scope.c
        HorizontalAnchorable.a(scope.e, parent.d, 0.0f, 6)
        // Links to reference instead of the parent, so this element follows the reference's
        // position.
        VerticalAnchorable.a(scope.d, reference.e, 0.0f, 6)
        // The only link with a 16 margin and a different trailing argument; the other links use
        // zero margin.
        VerticalAnchorable.a(scope.f, anchor, 16.0f, 4)
        HorizontalAnchorable.a(scope.g, parent.f, 0.0f, 6)
        scope.c(Dimension.Companion.a())
        scope.b(Dimension.Companion.b())
    }
}
