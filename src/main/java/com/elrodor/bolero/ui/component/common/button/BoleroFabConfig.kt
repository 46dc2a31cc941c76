package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The floating action button with its look given as [fabConfig] and [icon] drawn as its content.
 */
@Composable
fun BoleroFloatingActionButton(
    modifier: Modifier = Modifier,
    fabConfig: BoleroFabType,
    icon: (@Composable () -> Unit)?,
    onClick: () -> Unit,
): Unit = BoleroFloatingActionButton(
    modifier = modifier,
    type = fabConfig,
    content = icon,
    onClick = onClick,
)
