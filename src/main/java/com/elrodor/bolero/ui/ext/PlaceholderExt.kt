/*
 * Wraps the accompanist placeholder with theme colors and a shimmer highlight. The style parameter
 * chooses the base color and the highlight color together, and the shimmer reaches full alpha at
 * 0.6 of its progress.
 */
package com.elrodor.bolero.ui.ext

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun Modifier.placeholder(
    visible: Boolean = true,
    style: PlaceholderStyle = PlaceholderStyle.DEFAULT,
    shape: Shape = RoundedCornerShape(4.dp),
): Modifier {
    return this.placeholder(
        visible = visible,
        color = when (style) {
            // Only DEFAULT uses the main pair of colors. Any other PlaceholderStyle value falls
            // into the else branches and gets the Alt colors for both the base and the highlight.
            PlaceholderStyle.DEFAULT -> BoleroTheme.colors.placeholder
            else -> BoleroTheme.colors.placeholderAlt
        },
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(
            highlightColor = when (style) {
                PlaceholderStyle.DEFAULT -> BoleroTheme.colors.placeholderHighlight
                else -> BoleroTheme.colors.placeholderAltHighlight
            },
            animationSpec = PlaceholderDefaults.shimmerAnimationSpec,
            progressForMaxAlpha = 0.6f
        )
    )
}
