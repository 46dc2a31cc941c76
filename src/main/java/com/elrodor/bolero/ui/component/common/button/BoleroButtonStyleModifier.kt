/*
 * Supplies modifier steps that size a button and paint its background, picked by an integer
 * variant. Variant 0 sets a minimum width from the theme dimensions, 1 and 2 paint the secondary
 * and primary gradients, 3 paints the theme's white in a rectangle, and 4 and 5 repeat 2 and 3.
 * The companion keeps one shared instance per variant. It wraps four of them in composable
 * extension lambdas that pass the current composer and a changed value of 0.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.gradient.secondaryGradient
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Modifier applied through `conditional`, selected by [variant]: a minimum size, a gradient
 * background or the theme's white background.
 */
internal class BoleroButtonStyleModifier(private val variant: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        when (variant) {
            0 -> {
                `$composer`.startReplaceableGroup(995573899)
                // buttonMinWidth is a plain number turned into dp here; only a minimum width is
                // set, with no minimum height.
                val result = modifier.defaultMinSize(minWidth = BoleroTheme.dimensions(`$composer`).buttonMinWidth.dp)
                `$composer`.endReplaceableGroup()
                return result
            }
            1 -> {
                `$composer`.startReplaceableGroup(-1907699827)
                val result = modifier.background(secondaryGradient(`$composer`))
                `$composer`.endReplaceableGroup()
                return result
            }
            2 -> {
                `$composer`.startReplaceableGroup(618964678)
                val result = modifier.background(primaryGradient(`$composer`))
                `$composer`.endReplaceableGroup()
                return result
            }
            3 -> {
                `$composer`.startReplaceableGroup(1093884159)
                val result = modifier.background(BoleroTheme.colors(`$composer`).white, RectangleShape)
                `$composer`.endReplaceableGroup()
                return result
            }
            // Gives the same result as variant 2, but under its own group key, so it keeps its own
            // slots in the composition.
            4 -> {
                `$composer`.startReplaceableGroup(47594022)
                val result = modifier.background(primaryGradient(`$composer`))
                `$composer`.endReplaceableGroup()
                return result
            }
            else -> {
                `$composer`.startReplaceableGroup(-1698653171)
                val result = modifier.background(BoleroTheme.colors(`$composer`).white, RectangleShape)
                `$composer`.endReplaceableGroup()
                return result
            }
        }
    }

    /**
     * The instances hold no state besides variant, so one of each is shared instead of allocating
     * one per use. secondPrimaryGradientBackground and secondWhiteBackground have no composable
     * wrapper below.
     */
    companion object {
        val minSize = BoleroButtonStyleModifier(0)
        val secondaryGradientBackground = BoleroButtonStyleModifier(1)
        val primaryGradientBackground = BoleroButtonStyleModifier(2)
        val whiteBackground = BoleroButtonStyleModifier(3)
        val secondPrimaryGradientBackground = BoleroButtonStyleModifier(4)
        val secondWhiteBackground = BoleroButtonStyleModifier(5)

        // The same modifiers as composable modifier blocks, under the names the floating action
        // button gives them: minimum size for text buttons, the pressed gradient, the gradient and
        // the disabled background.
        val themeSizeModifier: @Composable Modifier.() -> Modifier = { minSize(this, currentComposer, 0) }
        val gradientBrushModifier: @Composable Modifier.() -> Modifier =
            { secondaryGradientBackground(this, currentComposer, 0) }
        val gradientModifier: @Composable Modifier.() -> Modifier = { primaryGradientBackground(this, currentComposer, 0) }
        val themeBackgroundModifier: @Composable Modifier.() -> Modifier = { whiteBackground(this, currentComposer, 0) }
    }
}
