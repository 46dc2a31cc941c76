/*
 * Places an element directly below the anchor with start and end linked to the anchor's, so with
 * the default bias it is centered across the anchor.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ThreeEdgesConstraint(
    val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor.start)
            top.linkTo(anchor.bottom)
            end.linkTo(anchor.end)
        }
    }
}
