/*
 * Supplies a reusable ConstraintLayout constraint block that pins a composable to the parent's end
 * edge, lines it up vertically with a reference item, and sizes it to its own content.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainChainEnd(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        // Top and bottom both link to the reference, so the item is centered on the reference
        // vertically.
        top.linkTo(reference.top)
        end.linkTo(parent.end)
        bottom.linkTo(reference.bottom)

        width = Dimension.wrapContent
        height = Dimension.wrapContent
    }
}
