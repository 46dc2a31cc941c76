/*
 * Adds a solid-color dashed border, drawn through drawWithCache, with fixed 8 dp dashes and 4 dp
 * gaps.
 */
package com.elrodor.bolero.ui.component.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, shape: Shape): Modifier {
    val brush = SolidColor(color)
    return composed {
        // The Dp values pass through as raw floats, and DashedBorderDraw multiplies them by
        // density.
        drawWithCache(
            DashedBorderDraw(
                shape = shape,
                strokeWidth = strokeWidth.value,
                dashLength = 8.dp.value,
                gapLength = 4.dp.value,
                brush = brush
            )
        )
    }
}
