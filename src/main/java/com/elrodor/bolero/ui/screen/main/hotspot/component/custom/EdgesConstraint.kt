/*
 * Pins an element's top, start and bottom to the same edges of the anchor, leaving its end free so
 * it keeps its own width.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EdgesConstraint(
    val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor.top)
            start.linkTo(anchor.start)
            bottom.linkTo(anchor.bottom)
        }
    }
}
