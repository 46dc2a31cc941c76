/*
 * Constraint block that places an element vertically between the bottom of aboveRef and the top of
 * belowRef, across belowRef's horizontal span. The wrap-content height keeps the element's own
 * height and centres it in the gap.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PairedAnchorConstraints(
    val aboveRef: ConstrainedLayoutReference,
    val belowRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(aboveRef.bottom)
            bottom.linkTo(belowRef.top)
            start.linkTo(belowRef.start)
            end.linkTo(belowRef.end)
            height = Dimension.wrapContent
        }
    }
}
