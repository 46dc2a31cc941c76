package com.elrodor.bolero.ui.component.common.divider

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.Orientation

/**
 * A plain divider in [color]. With [isFullHeight] it stretches across its parent: the full height
 * when vertical, the full width otherwise.
 */
@Composable
fun BoleroDivider(
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.HORIZONTAL,
    isFullHeight: Boolean,
    color: Color,
) = BoleroDivider(
    modifier = when {
        !isFullHeight -> modifier
        orientation == Orientation.VERTICAL -> modifier.fillMaxHeight()
        else -> modifier.fillMaxWidth()
    },
    orientation = orientation,
    lineColor = color,
)

/** A plain divider in [color] along the default orientation. */
@Composable
fun BoleroDivider(
    modifier: Modifier = Modifier,
    color: Color,
) = BoleroDivider(modifier = modifier, lineColor = color)
