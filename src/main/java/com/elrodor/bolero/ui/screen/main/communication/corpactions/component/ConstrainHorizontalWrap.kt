/*
 * Places a composable 2dp below a reference item, spanning from the reference's start to its end
 * with content height. Its constraints are the same as those in ConstrainHorizontalFill.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainHorizontalWrap(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(reference.bottom, 2.dp)
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        // Width is fillToConstraints, so the item takes the reference's width instead of wrapping
        // its content.
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
    }
}
