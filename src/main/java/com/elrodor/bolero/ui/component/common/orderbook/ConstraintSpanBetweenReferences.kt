/*
 * Supplies a constraint block that stretches a child to the parent's full height and places it
 * between the parent's start and a reference's start edge.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstraintSpanBetweenReferences(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(reference.start)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
        // With both horizontal sides linked, wrapContent centres the child within that gap instead
        // of filling it.
        width = Dimension.wrapContent
    }
}
