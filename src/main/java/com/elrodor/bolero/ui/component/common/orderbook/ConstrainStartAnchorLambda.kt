/*
 * Constrains a layout item to fill the parent height and the width from the parent's start to a
 * reference's start.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainStartAnchorLambda(@JvmField val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Constrains to the parent, with one side against the given reference.
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(reference.start)
        scope.bottom.linkTo(parent.bottom)
        // With fillToConstraints the width follows the reference: if the reference starts at 120
        // dp, the item is 120 dp wide.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.matchParent
    }
}
