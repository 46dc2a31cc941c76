/*
 * A reusable constraint block, as a singleton, that links a composable's start edge to its
 * parent's start, usable wherever a ConstrainScope block is expected.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.constraintlayout.compose.ConstrainScope

object VerticalAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(constraintScope.parent.start)
    }
}
