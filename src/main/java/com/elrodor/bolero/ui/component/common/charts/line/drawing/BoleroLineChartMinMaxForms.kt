@file:JvmName("BoleroLineChartMinMaxForms")
package com.elrodor.bolero.ui.component.common.charts.line.drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/**
 * [DrawScope.drawRoundRect] with the colour, corner, size and radius as packed values and the
 * default blend mode, as the min/max label (BoleroLineChartMinMaxKt) draws its box: Java can't call
 * it (its JVM name is mangled for the Color parameter).
 */
fun drawRoundRect(
    scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, alpha: Float,
    colorFilter: ColorFilter?,
) = scope.drawRoundRect(Color(color.toULong()), Offset(topLeft), Size(size), CornerRadius(cornerRadius), style, alpha, colorFilter)
