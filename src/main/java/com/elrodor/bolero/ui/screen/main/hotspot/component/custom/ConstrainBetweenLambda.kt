/*
 * Constraint block that places an element vertically between toTabResponse and hotspotTab and
 * gives it hotspotTab's horizontal edges.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBetweenLambda(
    val toTabResponse: ConstrainedLayoutReference,
    val hotspotTab: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With both top and bottom linked, ConstraintLayout centres the element in the gap between
        // the two references, at the default bias of 0.5.
        constrainAs.top.linkTo(this.toTabResponse.bottom)
        constrainAs.bottom.linkTo(this.hotspotTab.top)
        constrainAs.start.linkTo(this.hotspotTab.start)
        constrainAs.end.linkTo(this.hotspotTab.end)
    }
}
