/*
 * Draws a rounded, optionally bordered and clickable card whose children are stacked in a centred
 * column, with an optional info icon pinned to its top-end corner. The first overload does all the
 * drawing, and each later overload only renames or derives its arguments and forwards them to it.
 * The first overload builds one modifier chain in a fixed order: border, clip, fill, then click
 * handling. Its outer Box holds the icon box and the content column as siblings.
 */
package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PanelComponent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(all = 0.dp),
    containerColor: Color = BoleroTheme.colors.surface,
    borderColor: Color = BoleroTheme.colors.outline,
    enabled: Boolean = true,
    bordered: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onIconClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // remember keeps one shape instance across recompositions, and the border and the clip both
    // use it.
    val shape = remember { RoundedCornerShape(size = 12.dp) }
    // Order matters here: the border is added before the clip so it follows the same 12dp corners.
    // The fill and the click handling come after the clip, so both stay inside the rounded
    // outline.
    val innerModifier = modifier
        .composedWith(bordered) {
            // The border block is passed to composedWith with bordered as its condition. When
            // enabled is false, the border colour drops to alpha 0.38f; for example, an opaque
            // outline is drawn at 38% opacity.
            border(
                width = 1.dp,
                color = if (enabled) borderColor else borderColor.copy(alpha = 0.38f),
                shape = shape,
            )
        }
        .clip(shape)
        .background(color = containerColor, shape = RectangleShape)
        .composedWith(onClick != null || onLongClick != null) {
            // combinedClickable needs a non-null onClick, so a no-op wrapper is passed. With only
            // onLongClick set, a tap does nothing and a long press still fires. enabled gates both
            // callbacks.
            combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = { onClick?.invoke() },
            )
        }
    // The Box is the sized and clickable element, so the content's padding is not part of the
    // outer modifier.
    Box(
        modifier = innerModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is added only when onIconClick is set, and its click ignores enabled.
        if (onIconClick != null) {
            // The icon box is a 32dp square placed at TopEnd of the outer Box. Because padding is
            // applied only to the Column, the icon stays at the panel's corner whatever padding is
            // passed. Passing indication = null turns off the press effect.
            Box(
                modifier = Modifier
                    .size(size = 32.dp)
                    .align(alignment = Alignment.TopEnd)
                    .clickable(
                        interactionSource = NoRippleInteractionSource(),
                        indication = null,
                        enabled = true,
                        onClick = onIconClick,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_i),
                    contentDescription = stringResource(id = R.string.content_description_info),
                    tint = BoleroTheme.colors.icon,
                )
            }
        }
        // padding applies here, inside the clipped and clickable area, so taps on the padded
        // margin still reach the panel's click handler.
        Column(
            modifier = Modifier.padding(paddingValues = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

/** [PanelComponent] with its fill named [backgroundColor] and its border [strokeColor]. */
@Composable
fun PanelComponent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(all = 0.dp),
    backgroundColor: Color,
    strokeColor: Color,
    onClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // enabled and bordered keep their defaults, and onLongClick and onIconClick are not passed.
    PanelComponent(
        modifier = modifier,
        padding = padding,
        containerColor = backgroundColor,
        borderColor = strokeColor,
        onClick = onClick,
        content = content,
    )
}

/** [PanelComponent] with its inner padding named [contentPadding]. */
@Composable
fun PanelComponent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // Every other argument takes the main overload's defaults.
    PanelComponent(modifier = modifier, padding = contentPadding, content = content)
}

/**
 * A panel whose border takes [highlightBorderColor] while [isHighlighted]; otherwise it has the
 * default border.
 */
@Composable
fun PanelComponent(
    modifier: Modifier = Modifier,
    containerColor: Color = BoleroTheme.colors.surface,
    highlightBorderColor: Color,
    isHighlighted: Boolean,
    onClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // When isHighlighted is false, the border uses the theme outline, which is the same default
    // the main overload uses.
    PanelComponent(
        modifier = modifier,
        containerColor = containerColor,
        borderColor = if (isHighlighted) highlightBorderColor else BoleroTheme.colors.outline,
        onClick = onClick,
        content = content,
    )
}

/** [PanelComponent] with its colours named by role and its border drawn only when [showBorder]. */
@JvmName("PanelComponentShowingBorder")
@Composable
fun PanelComponent(
    modifier: Modifier = Modifier,
    showBorder: Boolean,
    borderColor: Color,
    backgroundColor: Color,
    onClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // showBorder maps to bordered. @JvmName gives this overload its own JVM method name.
    PanelComponent(
        modifier = modifier,
        containerColor = backgroundColor,
        borderColor = borderColor,
        bordered = showBorder,
        onClick = onClick,
        content = content,
    )
}
