/*
 * Provides a single shared constraint block that centres a child horizontally in the parent and
 * pins it to the top, leaving the bottom unlinked.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstraintStartAndEndOnly : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}
