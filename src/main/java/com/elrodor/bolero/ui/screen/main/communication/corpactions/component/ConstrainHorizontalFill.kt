/*
 * Places a composable 2dp below a reference item and stretches it from the reference's start to
 * its end, so it matches the reference's width while its height follows its content.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainHorizontalFill(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(reference.bottom, 2.dp)
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        // With fillToConstraints, the start and end links set the width, not the content.
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
    }
}
