/*
 * Aligns an element's start with startRef's start and its top with endRef's bottom. Its end and
 * bottom stay unlinked, so it keeps its own size.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartEndConstraint(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(startRef.start)
            top.linkTo(endRef.bottom)
        }
    }
}
