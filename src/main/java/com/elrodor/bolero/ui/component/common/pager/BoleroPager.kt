/*
 * Thin wrapper around Compose HorizontalPager that shows one string item per page. Each item is
 * handed to the caller's itemBuilder. By default it adds 24dp of horizontal padding and 12dp of
 * spacing between pages.
 */
package com.elrodor.bolero.ui.component.common.pager

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun pager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    userScrollEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp),
    items: List<String>,
    pageSpacing: Dp = 12.dp,
    itemBuilder: @Composable (String) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSpacing = pageSpacing,
        userScrollEnabled = userScrollEnabled,
    ) {
        // The page index from the pager reads items directly. The page count held by pagerState
        // must not exceed items.size, or this throws an index out of bounds.
        itemBuilder(items[it])
    }
}
