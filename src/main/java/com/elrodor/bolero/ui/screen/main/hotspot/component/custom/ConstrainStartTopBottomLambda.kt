/*
 * Constraint block that places an element directly below toTabResponse.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartTopBottomLambda(
    val toTabResponse: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(this.toTabResponse.bottom)
        // Linking both start and end to the same reference centres the element horizontally within
        // toTabResponse's width.
        constrainAs.start.linkTo(this.toTabResponse.start)
        constrainAs.end.linkTo(this.toTabResponse.end)
    }
}
