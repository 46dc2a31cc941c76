package com.elrodor.bolero.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * One shared instance feeds both the colors fallback and the typography fallback, so the two match
 * when no theme is provided.
 */
val DefaultColors = BoleroColors()

val LocalBoleroColors = staticCompositionLocalOf { DefaultColors }

val LocalBoleroTypography = staticCompositionLocalOf { BoleroTypography(DefaultColors) }

/**
 * Unlike colors and typography, this local has no fallback: reading it with no provider above it
 * throws IllegalStateException.
 */
val LocalBoleroDimensions = staticCompositionLocalOf<BoleroDimensions> { error("No BoleroDimensions provided") }

@Composable
fun BoleroTheme(
    colors: BoleroColors = BoleroTheme.colors, typography: BoleroTypography = BoleroTheme.typography,
    dimensions: BoleroDimensions = BoleroTheme.dimensions,
    content: @Composable() () -> Unit
) {
    CompositionLocalProvider(
        LocalBoleroColors provides colors,
        LocalBoleroTypography provides typography,
        LocalBoleroDimensions provides dimensions,
        LocalRippleConfiguration provides RippleConfiguration(
            color = colors.ripple,
            rippleAlpha = RippleAlpha(
                draggedAlpha = 0.1f,
                pressedAlpha = 0.1f,
                focusedAlpha = 0.1f,
                hoveredAlpha = 0.1f
            )
        ),
        content = content
    )
}
