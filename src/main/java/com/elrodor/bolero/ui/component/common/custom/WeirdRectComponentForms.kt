package com.elrodor.bolero.ui.component.common.custom

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import drawing.OutlineDrawLambda

/**
 * The slanted rectangle in [color], drawn over the size the [modifier] gives. As in the compiled
 * copy ([WeirdRectComponentKt], built beside it), [width] and [height] are not used:
 * the corner radius is fixed at 12 dp and the slant at 55 degrees.
 */
@Composable
fun WeirdRectComponent(modifier: Modifier, color: Color, width: Dp, height: Dp) {
    val onDraw = remember(color) { OutlineDrawLambda(12f, 55f, color.value.toLong()) }
    Canvas(modifier, onDraw)
}
