/*
 * Constrains a child to span from 16 dp past the given content reference's end to the parent's
 * end, vertically centered; fillToConstraints sets its width to that whole span, so it narrows as
 * the content grows.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainWithMargin(private val `$contentConstrainedReference`: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(`$contentConstrainedReference`.end, 16.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }

}
