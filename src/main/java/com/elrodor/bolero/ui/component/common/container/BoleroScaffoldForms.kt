package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The scaffold with its floating button under the names [fabContent] and [fabPosition]. */
@Composable
fun BoleroScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    fabContent: @Composable () -> Unit,
    fabPosition: FabPosition = FabPosition.End,
    content: @Composable (PaddingValues) -> Unit,
) = BoleroScaffold(
    modifier = modifier,
    topBar = topBar,
    floatingActionButton = fabContent,
    floatingActionButtonPosition = fabPosition,
    content = content,
)

/**
 * The scaffold with its body under the name [bodyContent]. The modifier comes last so that a trailing
 * lambda never picks this form.
 */
@Composable
fun BoleroScaffold(
    topBar: @Composable () -> Unit = {},
    bodyContent: @Composable (PaddingValues) -> Unit,
    modifier: Modifier = Modifier,
) = BoleroScaffold(
    modifier = modifier,
    topBar = topBar,
    content = bodyContent,
)

/**
 * The scaffold with its header under the name [headerContent]: the body is laid out below the header, not under
 * it, so a body given here takes no padding of its own.
 */
@Composable
fun BoleroScaffold(
    headerContent: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = BoleroScaffold(
    topBar = headerContent,
    content = { Box(Modifier.padding(it)) { content(PaddingValues()) } },
)
