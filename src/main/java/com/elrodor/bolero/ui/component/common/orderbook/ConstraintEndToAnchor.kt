/*
 * Supplies a ConstraintLayout constraint block that stretches a child to the parent's full height
 * and places it between a vertical anchor and the parent's end.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstraintEndToAnchor(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Linking both sides at once centres the wrap-content child in that span, with a 16dp
        // margin after the anchor.
        linkTo(anchor, parent.end, startMargin = 16.dp)
        height = Dimension.fillToConstraints
    }
}
