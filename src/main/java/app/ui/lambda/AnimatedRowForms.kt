@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import app.compose.composeValue
import app.compose.composeWith
import com.elrodor.bolero.ui.component.common.button.BoleroActionType

/*
 * The composables that the animated action rows (AnimatedIconRow, NewsAnimatedActionRow) call in
 * their compiled form, run in the composition the row is composing.
 */

/** The row's measure policy for [horizontalArrangement] and [verticalAlignment]. */
internal fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int,
): MeasurePolicy = composeValue(composer) {
    androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
}

/** A spacer of [modifier]'s size. */
internal fun Spacer(composer: Composer, modifier: Modifier) = composeWith(composer) {
    androidx.compose.foundation.layout.Spacer(modifier)
}

/**
 * The action of [type]; the bits of [default] give the parameters left at their defaults
 * (1 the modifier, 4 selected, 8 enabled, 32 the style).
 */
internal fun BoleroAction(
    modifier: Modifier?, type: BoleroActionType, selected: Boolean, enabled: Boolean, color: Color, style: TextStyle?,
    onClick: () -> Unit, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    com.elrodor.bolero.ui.component.common.button.BoleroAction(
        modifier = if (default and 1 != 0) Modifier else modifier!!,
        type = type,
        selected = if (default and 4 != 0) false else selected,
        enabled = if (default and 8 != 0) true else enabled,
        color = color,
        style = if (default and 32 != 0) null else style,
        onClick = onClick,
    )
}
