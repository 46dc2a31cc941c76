/*
 * Wraps caller content in a full-width column styled as a raised sheet with a themed background, a
 * shadow and rounded top corners, and animates its size when the content grows or shrinks. The
 * shape is remembered, so recompositions reuse the same instance for both the shadow and the clip.
 */
package com.elrodor.bolero.ui.component.layout.slidein

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun SlideInContainer(
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the top corners are rounded
    val shape = remember { RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp) }
    // Modifier order matters here. The size animation wraps everything after it. The 16 dp top
    // padding leaves room above the sheet for the shadow to show. Clipping to the rounded shape
    // before the rectangular background keeps square background corners from showing past the
    // rounded ones.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(top = 16.dp)
            .shadow(
                elevation = 8.dp,
                shape = shape,
                clip = true,
                ambientColor = BoleroTheme.colors.shadow,
                spotColor = BoleroTheme.colors.shadow,
            )
            .clip(shape)
            .background(color = BoleroTheme.colors.background, shape = RectangleShape)
    ) {
        content()
    }
}
