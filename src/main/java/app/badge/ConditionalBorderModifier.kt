/*
 * Composable Modifier transform that appends a 1dp circular border in the theme's border color; it
 * is composable because it reads BoleroTheme colors.
 */
package app.badge

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

val ConditionalBorderModifier: @Composable (Modifier) -> Modifier = {
    it.border(
        width = 1.dp,
        color = BoleroTheme.colors.border,
        shape = CircleShape
    )
}
