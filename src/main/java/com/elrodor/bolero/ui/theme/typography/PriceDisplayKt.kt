/*
 * Scales a price style pair by the user's font scale during composition.
 */
@file:JvmName("PriceDisplayKt")

package com.elrodor.bolero.ui.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

import com.elrodor.bolero.util.scaleTextStyle

@Composable
fun PriceDisplayStyle.accessibleStyle(): PriceDisplayStyle {
    val density = LocalDensity.current
    val scaleFactor = density.fontScale
    // Value and currency get the same factor and 1.3f, so both scale by one rule.
    return PriceDisplayStyle(
        valueStyle = valueStyle.scaleTextStyle(scaleFactor, 1.3f),
        currencyStyle = currencyStyle.scaleTextStyle(scaleFactor, 1.3f)
    )
}
