/*
 * Returns a lazy-list item lambda that draws the caller's content inside a Box with a shadow and a
 * clip to the given shape, using the theme's shadow color for both ambient and spot light. The
 * elevation is read from a State inside the lambda, so changing its value redraws the shadow.
 */
package com.elrodor.bolero.ui.component.layout.stickybottom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.theme.BoleroTheme

// Sticky header content drawn in a clipped box with an animated shadow elevation
fun StickyHeaderContent(
    shape: Shape,
    elevation: State<Dp>,
    content: @Composable BoxScope.() -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier
            .shadow(
                elevation = elevation.value,
                shape = shape,
                clip = true,
                ambientColor = BoleroTheme.colors.shadow,
                spotColor = BoleroTheme.colors.shadow
            )
            .clip(shape)
    ) {
        // The content runs with BoxScope as receiver, so it can align itself inside the clipped
        // box.
        content()
    }
}
