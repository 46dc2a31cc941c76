/*
 * Groups the colours a header paints with and offers two themed presets that read the theme, so
 * they must be called during composition. The background collapses into a single brush, and a
 * composition local lets nested content read the header's colours.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.elrodor.bolero.ui.component.common.gradient.LinearGradient
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Background colour and gradient are both optional: a gradient always wins over a colour, and when
 * neither is set the background is transparent.
 */
data class BoleroHeaderColors(
    val backgroundColor: Color? = null,
    val backgroundGradient: LinearGradient? = null,
    val titleColor: Color,
    val subtitleColor: Color,
    val backButtonTint: Color,
    val iconTint: Color,
) {
    /** What the header background paints: the gradient when set, else the solid color. */
    val headerBackgroundColor: Brush
        get() = backgroundGradient ?: SolidColor(backgroundColor ?: Color.Transparent)

    companion object {
        // Text and icons take the theme background colour so they stand out against the primary
        // gradient.
        @Composable
        fun themeColors(): BoleroHeaderColors {
            return BoleroHeaderColors(
                backgroundGradient = primaryGradient(),
                titleColor = BoleroTheme.colors.background,
                subtitleColor = BoleroTheme.colors.backgroundVariant,
                backButtonTint = BoleroTheme.colors.background,
                iconTint = BoleroTheme.colors.background,
            )
        }

        // Sets no gradient, so the background resolves to a transparent solid colour and text
        // falls back to the primary and secondary text colours.
        @Composable
        fun transparentColors(): BoleroHeaderColors {
            return BoleroHeaderColors(
                backgroundColor = Color.Transparent,
                titleColor = BoleroTheme.colors.textPrimary,
                subtitleColor = BoleroTheme.colors.textSecondary,
                backButtonTint = BoleroTheme.colors.iconTint,
                iconTint = BoleroTheme.colors.iconPrimary
            )
        }
    }
}

/** The colours of the header whose background lies under the content (its bottom content's tabs read them); null elsewhere. */
val LocalHeaderColors = compositionLocalOf<BoleroHeaderColors?> { null }
