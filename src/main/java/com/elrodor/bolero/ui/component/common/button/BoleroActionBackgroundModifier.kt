/*
 * Fills the given modifier with the action type's color in a rectangle, then insets the content by
 * 6dp; it is invoked with a modifier, a Composer and change flags and returns the extended
 * modifier.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

class BoleroActionBackgroundModifier(
    val type: BoleroActionType,
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // A null type color falls back to Color.Unspecified. Background comes before padding, so
        // the fill also covers the 6dp inset. The composer and changed arguments are not read.
        return modifier
            .background(color = type.color ?: Color.Unspecified, shape = RectangleShape)
            .padding(6.dp)
    }
}
