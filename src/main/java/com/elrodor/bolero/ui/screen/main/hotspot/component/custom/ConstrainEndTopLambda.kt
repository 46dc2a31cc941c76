/*
 * Constraint block that pins an element's end to toTabResponse's end and its top to hotspotTab's
 * bottom.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainEndTopLambda(
    val toTabResponse: ConstrainedLayoutReference,
    val hotspotTab: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only end and top are set, so there is no start or bottom constraint, and the element's
        // size comes from its own content.
        constrainAs.end.linkTo(this.toTabResponse.end)
        constrainAs.top.linkTo(this.hotspotTab.bottom)
    }
}
