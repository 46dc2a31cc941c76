package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Attaches the constrained item to the given reference with three links.
 */
class ItemConstraintsLambda(val constrainedReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.e.linkTo(constrainedReference.d)
        p1.g.linkTo(constrainedReference.f)
        // Only this link carries a margin, 12 dp; the other two are flush.
        p1.d.linkTo(constrainedReference.e, 12.dp)
    }
}
