/*
 * Pins a child to the parent's top, start and bottom, placing it at the start edge, vertically
 * centered.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.constraintlayout.compose.ConstrainScope

internal object ReferenceConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
