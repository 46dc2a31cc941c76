package com.elrodor.bolero.ui.component.common.upload

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.component.modifier.dashedBorder

/** The dashed border of the upload field, its stroke width named [width]. */
internal fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape): Modifier =
    dashedBorder(strokeWidth = width, color = color, shape = shape)
