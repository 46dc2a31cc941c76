/*
 * Constrains a child to span from the parent's start to 16 dp before the given label's start,
 * vertically centered; fillToConstraints makes its width that whole span rather than its own
 * wrapped width.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainWithEndMargin(private val `$labelConstrainedReference`: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(`$labelConstrainedReference`.start, 16.dp)
            width = Dimension.fillToConstraints
        }
    }

}
