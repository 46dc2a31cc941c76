/*
 * Constraint block that gives an element targetRef's vertical span and the parent's full width,
 * with both sizes filling those links; an instance works directly as a constrainAs lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.DimensionDescription

internal class HeaderContentConstraints(private val targetRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(targetRef.top)
            bottom.linkTo(targetRef.bottom)
            // Horizontal links go to the parent, not targetRef, so the width ignores where the
            // target sits horizontally.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
