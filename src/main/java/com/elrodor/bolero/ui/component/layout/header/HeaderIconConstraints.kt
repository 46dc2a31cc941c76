/*
 * Constraint block that places an element directly under targetRef and stretches it across the
 * parent's width.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HeaderIconConstraints(private val targetRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(targetRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Only the top is linked, so the height comes from the element's own content.
            height = Dimension.wrapContent
        }
    }
}
