/*
 * composedWith applies the composable block only when condition was true at call time, inside
 * composed so the block may call composables. flowRowFillWidth appends a FractionPaddingModifier
 * built from both widths.
 */
package com.elrodor.bolero.ui.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.lambdas2.FractionPaddingModifier

fun Modifier.composedWith(condition: Boolean, modifier: @Composable Modifier.() -> Modifier): Modifier {
    return this.composed {
        if (condition) this.modifier() else this
    }
}

fun Modifier.flowRowFillWidth(
    previousWidth: Float,
    currentWidth: Float
) = then(FractionPaddingModifier(previousWidth, currentWidth))
