package com.elrodor.bolero.ui.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * [flowRowFillWidth] with the spacing as a Dp: a cell of a flow row taking [parts] of the row's
 * width, less [padding].
 */
fun Modifier.flowRowFillWidth(parts: Float, padding: Dp): Modifier = flowRowFillWidth(parts, padding.value)
