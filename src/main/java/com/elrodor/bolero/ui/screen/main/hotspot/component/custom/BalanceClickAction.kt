/*
 * Constraint block that places an element 16dp below anchorRef and, horizontally, between the end
 * of startRef and the start of endRef.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BalanceClickAction(
    val anchorRef: ConstrainedLayoutReference,
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchorRef.bottom, 16.dp)
            start.linkTo(startRef.end)
            end.linkTo(endRef.start)
            // With both horizontal edges linked and a wrap-content width, the element keeps its
            // own width and is centred in that span instead of being stretched.
            width = Dimension.wrapContent
        }
    }
}
