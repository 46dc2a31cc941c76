/*
 * Draws the pop-up's card: a full-width column inset by 16dp, with an 8dp shadow, a rounded clip
 * and the theme background, laying out the caller's content from the top start. The class holds
 * the shape and content, and its Content function, an extension on AnimatedVisibilityScope, can
 * only be called inside an AnimatedVisibility content block, as BoleroPopUp does.
 */
package com.elrodor.bolero.ui.component.layout.popup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.theme.BoleroTheme

internal class PopUpContent(
    val shape: RoundedCornerShape,
    val content: @Composable ColumnScope.() -> Unit,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Order matters: padding comes before shadow so the shadow is drawn inside the 16dp
        // margin, and the clip precedes background so the fill follows the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = shape,
                    clip = true,
                    ambientColor = BoleroTheme.colors.shadow,
                    spotColor = BoleroTheme.colors.shadow
                )
                .clip(shape)
                .background(
                    color = BoleroTheme.colors.background
                )
                // Consumes presses so they don't reach what lies beneath the pop-up
                .pointerInput(Unit) { detectTapGestures(onPress = {}) }
                .semantics(mergeDescendants = true) {
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
