/*
 * Draws a themed bottom bar whose shadow appears only while the content above it can still scroll
 * further, or always when no scroll state is given. A remembered flag starts false and is set by a
 * launched effect after the first composition, so the first frame is always flat. The derived
 * elevated flag reads that flag and the scroll state, and the animated elevation then feeds the
 * shadow modifier.
 */
package com.elrodor.bolero.ui.component.layout.stickybottom

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.ext.isScrolledToEnd
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroStickyBottom(
    modifier: Modifier,
    state: ScrollState? = null,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    values: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Stays false during the first composition, so the bar first appears flat and then animates
    // its shadow in rather than appearing with it already drawn.
    val initialized = remember { mutableStateOf(false) }
    // Elevated when there is no scroll state, or when more content lies below the visible part
    val elevated by remember(state) {
        // Recomputed only when the flag or the scroll values it reads change, and remember(state)
        // rebuilds it for a different ScrollState. Example: maxValue 0 (content fits) gives false,
        // while maxValue 300 with the position short of the end gives true.
        derivedStateOf {
            if (!initialized.value) return@derivedStateOf false
            if (state == null) return@derivedStateOf true
            state.maxValue > 0 && !state.isScrolledToEnd
        }
    }
    val elevation by animateDpAsState(
        targetValue = when (elevated) {
            true -> 8.dp
            false -> 0.dp
        },
        label = "elevation"
    )
    // Keyed on state, so passing a new ScrollState reruns the effect, although the flag stays true
    // once it is set.
    LaunchedEffect(state) { initialized.value = true }
    val shape = RectangleShape
    Column(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = true,
                ambientColor = BoleroTheme.colors.shadow,
                spotColor = BoleroTheme.colors.shadow,
            )
            .clip(shape)
            .background(color = BoleroTheme.colors.background, shape = shape)
            .padding(values),
        horizontalAlignment = horizontal,
        content = content
    )
}
