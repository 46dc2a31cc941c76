/*
 * Constraint block that pins an element to the parent's top and places it across targetRef's width
 * by bias: 0 aligns it with targetRef's start and 1 with its end.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BiasCenterConstraints(
    val targetRef: ConstrainedLayoutReference,
    val bias: Double,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            linkTo(start = targetRef.start, end = targetRef.end, bias = bias.toFloat())
        }
    }
}
