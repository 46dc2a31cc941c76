package com.elrodor.bolero.ui.component.layout.stickybottom

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The sticky bottom area under a scrolling screen: raised while [scrollState] has content below.
 */
@Composable
fun StickyBottomBar(
    modifier: Modifier = Modifier,
    scrollState: ScrollState? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) = BoleroStickyBottom(
    modifier = modifier,
    state = scrollState,
    values = contentPadding,
    content = content,
)
