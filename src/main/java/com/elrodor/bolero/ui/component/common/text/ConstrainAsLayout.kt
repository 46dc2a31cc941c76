/*
 * A constraint block for the leading item of a row. It is pinned to the parent's top, bottom and
 * start, and it ends where startRef begins.
 */
package com.elrodor.bolero.ui.component.common.text

import androidx.constraintlayout.compose.atLeast
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAsLayout(
    val startRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(startRef.start)
        // Fills the space up to startRef but is never narrower than 100dp, even when less space
        // remains.
        width = Dimension.fillToConstraints.atLeast(100.dp)
    }
}
