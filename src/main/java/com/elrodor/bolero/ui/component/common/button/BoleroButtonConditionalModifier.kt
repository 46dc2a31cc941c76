/*
 * Builds a button background as a composable modifier step. Variants 0, 1 and 2 read the normal,
 * pressed and disabled colors from the captured BoleroButtonColors. Any other variant draws behind
 * the content with a handler built from a captured MutableState. Each branch opens its own
 * replaceable group with a distinct key, so the slots it uses stay apart from those of the other
 * branches.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.preview.SliderValueHandler

/**
 * Modifier applied through `conditional`: variants 0 to 2 paint the button background from
 * [BoleroButtonColors], any other variant draws with a remembered handler of a [MutableState].
 */
internal class BoleroButtonConditionalModifier(
    private val variant: Int,
    private val captured: Any
) : Function3<Modifier, Composer, Int, Modifier> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        when (variant) {
            0 -> {
                `$composer`.startReplaceableGroup(559060733)
                val colors = captured as BoleroButtonColors
                val gradient = colors.backgroundGradient
                // With backgroundGradient set, the brush wins and backgroundColor is ignored; with
                // it null, the solid color is painted in a rectangle.
                val result = if (gradient != null) {
                    modifier.background(gradient)
                } else {
                    modifier.background(colors.backgroundColor, RectangleShape)
                }
                `$composer`.endReplaceableGroup()
                return result
            }
            1 -> {
                `$composer`.startReplaceableGroup(664205942)
                val colors = captured as BoleroButtonColors
                val gradient = colors.backgroundPressedGradient
                val result = if (gradient != null) {
                    modifier.background(gradient)
                } else {
                    modifier.background(colors.backgroundPressedColor, RectangleShape)
                }
                `$composer`.endReplaceableGroup()
                return result
            }
            // The disabled state has no gradient check and always paints backgroundDisabledColor.
            2 -> {
                `$composer`.startReplaceableGroup(295762159)
                val result = modifier.background(
                    (captured as BoleroButtonColors).backgroundDisabledColor,
                    RectangleShape
                )
                `$composer`.endReplaceableGroup()
                return result
            }
            else -> {
                `$composer`.startReplaceableGroup(-935691039)
                `$composer`.startReplaceableGroup(2083193732)
                // This is the remember pattern without keys. The handler is built from the
                // captured state on the first composition only and read back from the slot table
                // afterwards. A later instance holding a different state at this position still
                // gets the first handler.
                var value = `$composer`.rememberedValue()
                if (value == Composer.Empty) {
                    value = SliderValueHandler(captured as MutableState<*>, 12)
                    `$composer`.updateRememberedValue(value)
                }
                // The remembered handler is then used as the DrawScope callback given to drawBehind.
                val function = value as Function1<DrawScope, Unit>
                `$composer`.endReplaceableGroup()
                val result = modifier.drawBehind(function)
                `$composer`.endReplaceableGroup()
                return result
            }
        }
    }
}
