/*
 * Builds a lazy column from caller-supplied header, sticky and body content, and follows the
 * list's scroll to give the sticky part an animated shadow. The list state feeds a derived
 * scrolled flag, which drives the elevation animation. The animation's State object, not its
 * current value, is handed to SliderContentLambda together with the rectangle shape and the three
 * content blocks.
 */
@file:JvmName("BoleroStickyHeaderLayoutKt")
package com.elrodor.bolero.ui.component.layout.stickybottom

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.slider.SliderContentLambda

@Composable
fun StickyHeaderLayout(
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    stickyContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val shape = remember { RectangleShape }
    val state = rememberLazyListState()
    val scrolled by remember {
        derivedStateOf {
            // Both parts must hold. Index 1 with offset 0 gives false, and index 0 with any offset
            // also gives false.
            state.firstVisibleItemIndex > 0 && state.firstVisibleItemScrollOffset > 0
        }
    }
    val elevation = animateDpAsState(if (scrolled) 8.dp else 0.dp, label = "elevation")
    LazyColumn(
        modifier = modifier,
        state = state,
        content = remember(content, headerContent, stickyContent, elevation) {
            SliderContentLambda(
                headerContent,
                shape,
                elevation,
                stickyContent,
                content,
                1
            )
        }
    )
}
