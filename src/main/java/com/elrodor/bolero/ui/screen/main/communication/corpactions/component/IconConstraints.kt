/*
 * Constraint block that sizes a child to its content height, pins its top to the parent, and
 * stretches its width between two references.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconConstraints(
    private val anchorReference: ConstrainedLayoutReference,
    private val iconReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    /**
     * Start sits 8dp after the anchor's end and end sits 12dp before the icon's start.
     * fillToConstraints makes the width equal to that gap.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.height = Dimension.wrapContent
            this.width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            start.linkTo(anchorReference.end, 8.dp)
            end.linkTo(iconReference.start, 12.dp)
        }
    }
}
