/*
 * Supplies a constraint block that stretches a child to the parent's full height and places it
 * between a reference's end and the parent's end.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstraintSpanSiblings(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(parent.top)
        start.linkTo(reference.end)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
        // With both horizontal sides linked, wrapContent centres the child within that gap instead
        // of filling it.
        width = Dimension.wrapContent
    }
}
