/*
 * Implements a constraint block that gives an element the same top and bottom anchors as layoutRef
 * and pins its end edge to the parent's end.
 */
package com.elrodor.bolero.ui.component.common.documentsigntile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EdgeConstrainBlock(
    val layoutRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(state: ConstrainScope) {
        state.top.linkTo(layoutRef.top)
        state.bottom.linkTo(layoutRef.bottom)
        state.end.linkTo(state.parent.end)
    }
}
