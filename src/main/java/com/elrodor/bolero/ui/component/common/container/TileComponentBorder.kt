package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A tile that can show the white outline of a selected tile while keeping its shadow and its
 * normal fill.
 */
@Composable
fun TileComponent(
    modifier: Modifier = Modifier,
    elevation: Dp = 3.dp,
    showBorder: Boolean,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    TileComponent(
        modifier = if (showBorder) modifier.border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(size = 12.dp)) else modifier,
        elevation = elevation,
        onClick = onClick,
        onLongClick = onLongClick,
        content = content,
    )
}
