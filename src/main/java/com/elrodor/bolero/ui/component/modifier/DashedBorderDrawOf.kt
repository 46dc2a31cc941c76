package com.elrodor.bolero.ui.component.modifier

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** [DashedBorderDraw] with its width and dash pattern in dp values: [dashOn] drawn, [dashOff] left out. */
fun DashedBorderDraw(shape: Shape, borderWidth: Dp, dashOn: Dp, dashOff: Dp, brush: Brush): DashedBorderDraw =
    DashedBorderDraw(shape, borderWidth.value, dashOn.value, dashOff.value, brush)

/** [DashedBorderDraw] with the border width already a plain dp number. */
fun DashedBorderDraw(shape: Shape, borderWidth: Float, dashOn: Dp, dashOff: Dp, brush: Brush): DashedBorderDraw =
    DashedBorderDraw(shape, borderWidth, dashOn.value, dashOff.value, brush)
