/*
 * Implements a constraint block for Compose ConstraintLayout that sits an element on baselineRef's
 * text baseline and horizontally between startRef and baselineRef.
 */
package com.elrodor.bolero.ui.component.common.documentsigntile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BaselineConstrainBlock(
    val baselineRef: ConstrainedLayoutReference,
    val startRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(state: ConstrainScope) {
        state.baseline.linkTo(baselineRef.baseline, margin = 0.dp, goneMargin = 0.dp)
        state.top.linkTo(state.parent.top)
        state.start.linkTo(startRef.end, margin = 8.dp)
        state.end.linkTo(baselineRef.start, margin = 12.dp)
        state.height = Dimension.Companion.preferredWrapContent
        // fillToConstraints stretches the width across the span from startRef's end plus 8dp to
        // baselineRef's start minus 12dp.
        state.width = Dimension.Companion.fillToConstraints
    }
}
