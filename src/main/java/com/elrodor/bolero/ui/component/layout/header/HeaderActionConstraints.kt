/*
 * Constraint block that spans an element across anchorRef's width and from anchorRef's top down to
 * otherRef's bottom, with both sizes filling those links; as a (ConstrainScope) -> Unit, an
 * instance can be passed straight to constrainAs.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HeaderActionConstraints(
    private val anchorRef: ConstrainedLayoutReference,
    private val otherRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(anchorRef.top)
            start.linkTo(anchorRef.start)
            end.linkTo(anchorRef.end)
            bottom.linkTo(otherRef.bottom)
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
