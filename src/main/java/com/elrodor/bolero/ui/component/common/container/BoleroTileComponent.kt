/*
 * Draws a rounded tile that switches its look when selected. It has a shadow when not selected,
 * and a white border with the primary fill when selected. Its children sit centred in a Column.
 * The padding goes at the end of the modifier chain, so it lies inside the fill and the clickable
 * area.
 */
package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TileComponent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(all = 0.dp),
    elevation: Dp = 3.dp,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // remember keeps one shape across recompositions for the shadow, clip and border.
    val shape = remember { RoundedCornerShape(size = 12.dp) }
    // The shadow comes before the clip, so the clip does not cut it off. For example, selected =
    // true gives no shadow, a 1dp white border and BoleroTheme.colors.primary as the fill.
    val innerModifier = modifier
        .composedWith(!selected) { shadow(elevation = elevation, shape = shape) }
        .clip(shape)
        .composedWith(selected) { border(width = 1.dp, color = Color.White, shape = shape) }
        .background(color = if (selected) BoleroTheme.colors.primary else BoleroTheme.colors.surface, shape = RectangleShape)
        .composedWith(onClick != null || onLongClick != null) {
            // No enabled argument is passed, so the tile stays clickable whenever a callback
            // exists. With only onLongClick set, a tap runs the empty wrapper.
            combinedClickable(
                onLongClick = onLongClick,
                onClick = { onClick?.invoke() },
            )
        }
        .padding(paddingValues = padding)
    // Content is centred both vertically and horizontally, unlike PanelComponent, which stacks it
    // from the top.
    Column(
        modifier = innerModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}
