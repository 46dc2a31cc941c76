package com.elrodor.bolero.ui.component.common.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

/**
 * Every link uses zero margin, so the element sits directly against its anchors.
 */
class ConstrainStartAnchorLambda(@JvmField val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Constrains to the parent, with one side against the given reference.
        val parent = scope.c
        HorizontalAnchorable.a(scope.e, parent.d, 0.0f, 6)
        VerticalAnchorable.a(scope.d, parent.c, 0.0f, 6)
        // The other three edges link to the parent; this is the only link made to reference.
        VerticalAnchorable.a(scope.f, reference.c, 0.0f, 6)
        HorizontalAnchorable.a(scope.g, parent.f, 0.0f, 6)
        scope.c(Dimension.Companion.a())
        scope.b(Dimension.Companion.b())
    }
}
