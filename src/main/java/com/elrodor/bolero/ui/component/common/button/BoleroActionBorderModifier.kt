/*
 * Adds a 1dp circular border around an action and insets it by 6dp, picking the border color from
 * the theme based on whether the action is bordered, selected and enabled.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.functions.Function3

class BoleroActionBorderModifier(
    val type: BoleroActionType,
    val isSelected: Boolean,
    val isEnabled: Boolean,
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // The type must be BoleroActionType.IconWithBorder; any other type makes this cast throw
        // ClassCastException. Theme colors are read through the passed composer.
        val color = if ((type as BoleroActionType.IconWithBorder).bordered) {
            if (isSelected && isEnabled) {
                BoleroTheme.getColors(composer).borderActive
            } else if (isSelected) {
                BoleroTheme.getColors(composer).borderSelected
            } else {
                BoleroTheme.getColors(composer).border
            }
        } else {
            // Both branches give borderActive when selected and enabled, use the selected shade
            // when selected but disabled, and ignore isEnabled when unselected. Example: bordered
            // false, selected true, enabled false gives outlineSelected.
            if (isSelected && isEnabled) {
                BoleroTheme.getColors(composer).borderActive
            } else if (isSelected) {
                BoleroTheme.getColors(composer).outlineSelected
            } else {
                BoleroTheme.getColors(composer).outline
            }
        }

        // The border is applied before padding, so the 6dp inset lies inside the circle.
        return modifier
            .border(1.dp, color, CircleShape)
            .padding(6.dp)
    }
}
