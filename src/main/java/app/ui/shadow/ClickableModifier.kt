/*
 * Makes the modifier it receives respond to taps and long presses with a ripple in the theme's
 * ripple colour, and can be switched off through enabled.
 */
package app.ui.shadow

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.theme.BoleroTheme

class ClickableModifier(
    val onClick: (() -> Unit)?,
    val onLongClick: () -> Unit,
    val enabled: Boolean,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition; a new one on each pass
        // would lose a press that is still in progress, along with its ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple(color = BoleroTheme.colors.rippleColor)
        // A null onClick becomes an empty lambda, so while enabled a tap is still handled but does
        // nothing.
        return modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onLongClick = onLongClick,
            onClick = onClick ?: {}
        )
    }
}
