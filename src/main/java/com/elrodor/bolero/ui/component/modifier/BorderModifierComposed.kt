/*
 * Wraps a remembered DashedBorderDraw in drawWithCache and appends it to the modifier chain.
 * composed gives each use site its own remembered instance.
 */
package com.elrodor.bolero.ui.component.modifier

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

fun Modifier.borderModifierComposed(
    shape: Shape,
    borderWidth: Float,
    dashOn: Dp,
    dashOff: Dp,
    color: SolidColor,
) = composed {
    // Keyed on all five arguments, so a new draw block is built only when one of them changes.
    remember(shape, borderWidth, dashOn, dashOff, color) {
        DashedBorderDraw(
            shape = shape,
            borderWidth = borderWidth,
            dashOn = dashOn,
            dashOff = dashOff,
            brush = color
        )
    }.let { dashedBorderDraw ->
        then(Modifier.drawWithCache(dashedBorderDraw))
    }
}
