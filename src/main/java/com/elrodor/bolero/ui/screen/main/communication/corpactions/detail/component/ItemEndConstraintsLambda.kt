/*
 * Places a layout item 4 dp below the referenced one, with their start edges aligned.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ItemEndConstraintsLambda(val constrainedReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(constrainedReference.bottom, 4.dp)
        // Only the start edge is linked horizontally, so the item is anchored to the reference's
        // start.
        p1.start.linkTo(constrainedReference.start)
    }
}
