package com.elrodor.bolero.ui.component.common.dialog.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Slide-in sheet body: a header with [title] and a close action calling [onClose], then [content].
 */
@Composable
fun SlideInContent(
    modifier: Modifier = Modifier,
    title: String,
    onClose: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
    content: @Composable ColumnScope.() -> Unit
) = BoleroSlideInContent(
    modifier = modifier,
    title = title,
    onCloseButtonClicked = onClose,
    contentPadding = contentPadding,
    content = content
)

/**
 * The same body where only the header scrolls, so the content can hold its own scrolling list.
 */
@Composable
fun SlideInContentScrollableHeader(
    modifier: Modifier = Modifier,
    title: String,
    onClose: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
    content: @Composable ColumnScope.() -> Unit
) = BoleroSlideInContentWithScrollableHeader(
    modifier = modifier,
    title = title,
    onCloseButtonClicked = onClose,
    contentPadding = contentPadding,
    content = content
)
