/*
 * Constraint block whose top anchor is chosen from two flags, while its horizontal edges always
 * follow analysisResponse.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainChainLambda(
    val toTabResponse: Boolean,
    val hotspotTab: ConstrainedLayoutReference,
    val hotspotDetailResponse: Boolean,
    val portfolioPositionResponse: ConstrainedLayoutReference,
    val analysisResponse: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // toTabResponse takes priority over hotspotDetailResponse. If both are true, the element
        // sits 12dp below hotspotTab. If only the second is true, it sits 12dp below
        // portfolioPositionResponse. If neither is true, it sits flush with the parent top.
        if (this.toTabResponse) {
            constrainAs.top.linkTo(this.hotspotTab.bottom, 12.dp)
        } else {
            if (this.hotspotDetailResponse) {
                constrainAs.top.linkTo(this.portfolioPositionResponse.bottom, 12.dp)
            } else {
                constrainAs.top.linkTo(constrainAs.parent.top)
            }
        }
        constrainAs.start.linkTo(this.analysisResponse.start)
        constrainAs.end.linkTo(this.analysisResponse.end)
    }
}
