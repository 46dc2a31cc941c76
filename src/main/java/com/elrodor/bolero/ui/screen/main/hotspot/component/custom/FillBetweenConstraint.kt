package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/*
* block that fills the height between the bottom of the first reference
* and the top of the second one
* */
class FillBetweenConstraint(
    val first: ConstrainedLayoutReference,
    val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(second.start)
            end.linkTo(second.end)
            top.linkTo(first.bottom)
            bottom.linkTo(second.top)
            // fillToConstraints takes the height from the top and bottom links, so both must stay.
            // Without a width setting, the block keeps its content width.
            height = Dimension.fillToConstraints
        }
    }
}
