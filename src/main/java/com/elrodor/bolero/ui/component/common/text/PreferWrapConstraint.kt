/*
 * A constraint block for the trailing item of a row. It is centred vertically in the parent and
 * placed between startRef and the parent's end.
 */
package com.elrodor.bolero.ui.component.common.text

import androidx.constraintlayout.compose.atLeast
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PreferWrapConstraint(
    val startRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Keeps a 12dp gap after startRef's end.
        start.linkTo(startRef.end, 12.dp)
        end.linkTo(parent.end)
        // Takes its natural width within the constraints, but at least 100dp.
        width = Dimension.preferredWrapContent.atLeast(100.dp)
        // A bias of 1 puts all spare space before the item, so it hugs the parent's end.
        horizontalBias = 1f
    }
}
