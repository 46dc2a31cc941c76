/*
 * Constraint block that aligns an element to toTabResponse's end and positions it vertically
 * within that reference.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopBottomEndLambda(
    val toTabResponse: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Linking top and bottom to the same reference's top and bottom centres the element
        // vertically on toTabResponse. With only end set horizontally, it hugs that edge.
        constrainAs.top.linkTo(this.toTabResponse.top)
        constrainAs.bottom.linkTo(this.toTabResponse.bottom)
        constrainAs.end.linkTo(this.toTabResponse.end)
    }
}
