@file:JvmName("BoleroTileComponentForms")

package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [TileComponent] in the form the decompiled Java calls it, as BoleroTileComponent with the
 * elevation in dp as a plain Float.
 */
@JvmName("BoleroTileComponent")
@Composable
fun BoleroTileComponentWithFloatElevation(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(all = 0.dp),
    elevation: Float = 3f,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) = TileComponent(modifier, padding, Dp(elevation), selected, onClick, onLongClick, content)
