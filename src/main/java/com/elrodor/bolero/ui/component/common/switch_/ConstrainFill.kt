/*
 * Pins a child's top, bottom and end to the parent, placing it at the end edge, vertically
 * centered.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFill : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
