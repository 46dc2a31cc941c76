/*
 * Draws a small badge dot as content for an animated-visibility slot, as a singleton whose
 * function type takes AnimatedVisibilityScope so it can be passed straight where such content is
 * required.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

internal object AnimatedBadgeLambda: @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    operator override fun invoke(scope: AnimatedVisibilityScope) {
        // Size is set before clip and background, so the 8dp box is clipped to a circle and only
        // that circle is filled with the theme badge color.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color = BoleroTheme.colors.badge)
        )
    }
}
