/*
 * Supplies colors, typography, dimensions and a ripple setting to a Compose subtree through static
 * composition locals, and reads them back through the BoleroTheme object. BoleroTheme provides all
 * four at once, and the getters and composer-taking static methods return whatever the nearest
 * enclosing provider set. The colors and typography parameters default to the current locals, so a
 * nested BoleroTheme keeps the outer values unless it is given new ones. At the root, those
 * defaults fall back to DefaultColors and a typography built from them.
 */
package com.elrodor.bolero.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

val DefaultColors = BoleroColors()

val LocalBoleroColors = staticCompositionLocalOf { DefaultColors }

val LocalBoleroTypography = staticCompositionLocalOf { BoleroTypography(DefaultColors) }

/**
 * This local has no usable default, so reading it outside any BoleroTheme throws; BoleroTheme
 * always provides a value, falling back to BoleroDimensions() when none is passed.
 */
val LocalBoleroDimensions = staticCompositionLocalOf<BoleroDimensions> { error("No BoleroDimensions provided") }

@Composable
fun BoleroTheme(
    colors: BoleroColors = BoleroTheme.colors, typography: BoleroTypography = BoleroTheme.typography,
    dimensions: BoleroDimensions = BoleroDimensions(),
    content: @Composable() () -> Unit
) {
    // Dragged, pressed, focused and hovered ripples in the subtree all use colors.ripple at a
    // fixed 0.1 alpha, so passing other colors also changes the ripple tint.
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

/**
 * Each getter reads a composition local. The result depends on the nearest provider above the
 * caller. The static getters taking a composer serve the Java callers.
 */
@OptIn(InternalComposeApi::class)
object BoleroTheme {
    val colors: BoleroColors
        @Composable @ReadOnlyComposable get() = LocalBoleroColors.current

    val typography: BoleroTypography
        @Composable @ReadOnlyComposable get() = LocalBoleroTypography.current

    val dimensions: BoleroDimensions
        @Composable @ReadOnlyComposable get() = LocalBoleroDimensions.current

    /**
     * Each static getter reads its local between startReplaceGroup and endReplaceGroup, using a
     * fixed key that differs from the keys of the other two getters. Every start call must be
     * matched by an end call before returning, so the composer's group structure stays balanced.
     */
    @JvmStatic
    fun getColors(composer: Composer): BoleroColors {
        composer.startReplaceGroup(-417309955)
        val boleroColors = composer.consume(LocalBoleroColors)
        composer.endReplaceGroup()
        return boleroColors
    }

    @JvmStatic
    fun getDimensions(composer: Composer): BoleroDimensions {
        composer.startReplaceGroup(-1129600736)
        val boleroDimensions = composer.consume(LocalBoleroDimensions)
        composer.endReplaceGroup()
        return boleroDimensions
    }

    @JvmStatic
    fun getTypography(composer: Composer): BoleroTypography {
        composer.startReplaceGroup(-101760578)
        val boleroTypography = composer.consume(LocalBoleroTypography)
        composer.endReplaceGroup()
        return boleroTypography
    }

    /**
     * These overloads delegate to the get forms, so both names return the same instance for the
     * same composer position.
     */
    @JvmStatic
    fun colors(composer: Composer): BoleroColors = getColors(composer)

    @JvmStatic
    fun typography(composer: Composer): BoleroTypography = getTypography(composer)

    fun dimensions(composer: Composer): BoleroDimensions = getDimensions(composer)

    /** The same theme values, read in getter form. */
    @JvmName("colorsOf")
    @Composable
    @ReadOnlyComposable
    fun getColors(): BoleroColors = colors

    @JvmName("typographyOf")
    @Composable
    @ReadOnlyComposable
    fun getTypography(): BoleroTypography = typography
}
