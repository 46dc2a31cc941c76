/*
 * Constrains a layout item to sit beside the referenced one, starting 12 dp after its end edge.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ItemConstraintsLambda(val constrainedReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Linking both top and bottom to the reference centers the item vertically on it, with the
        // default bias.
        p1.top.linkTo(constrainedReference.top)
        p1.bottom.linkTo(constrainedReference.bottom)
        p1.start.linkTo(constrainedReference.end, 12.dp)
    }
}
