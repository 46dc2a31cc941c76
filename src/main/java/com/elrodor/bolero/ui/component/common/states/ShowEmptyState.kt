package com.elrodor.bolero.ui.component.common.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [showEmptyState] under the name and argument names the search filter screen uses.
 */
@Composable
fun ShowEmptyState(modifier: Modifier = Modifier, config: BoleroEmptyStateComponentType): Unit =
    showEmptyState(modifier = modifier, type = config)
