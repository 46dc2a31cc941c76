/*
 * Supplies a constraint block that stretches a ConstraintLayout child across the vertical gap
 * between two sibling references, with its start pinned to the parent's start; an instance can go
 * wherever a (ConstrainScope) -> Unit lambda is expected.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenReferences(
    private val previousItem: ConstrainedLayoutReference,
    private val nextItem: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(previousItem.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.bottom.linkTo(nextItem.top)
        // Filling to constraints makes the height equal the gap from previousItem's bottom to
        // nextItem's top.
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.fillToConstraints
    }
}
