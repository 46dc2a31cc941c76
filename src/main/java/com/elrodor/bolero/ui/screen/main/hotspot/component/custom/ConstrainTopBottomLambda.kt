/*
 * Constraint block that centres an element vertically on toTabResponse and places it horizontally
 * using a bias.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopBottomLambda(
    val toTabResponse: ConstrainedLayoutReference,
    val hotspotTab: Number,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(this.toTabResponse.top)
        constrainAs.bottom.linkTo(this.toTabResponse.bottom)
        // hotspotTab is converted to a Float and used as the horizontal bias between
        // toTabResponse's start and end. A value of 0 hugs start, 0.5 centres, and 1 hugs end.
        constrainAs.linkTo(start = this.toTabResponse.start, end = this.toTabResponse.end, bias = this.hotspotTab.toFloat())
    }
}
