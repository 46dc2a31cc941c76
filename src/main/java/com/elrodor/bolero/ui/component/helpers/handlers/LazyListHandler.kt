/*
 * Calls onLoadMore when the last visible item of a lazy list comes within buffer items of the end.
 * The derived boolean becomes a flow that reacts only to changes, so the callback fires once each
 * time the check turns true.
 */
package com.elrodor.bolero.ui.component.helpers.handlers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
public fun LazyListHandler(
    listState: LazyListState,
    buffer: Int = 2,
    onLoadMore: () -> Unit
) {
    val loadMore = remember {
        derivedStateOf {
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            // Adds 1 to turn the index into a count: with 20 items and buffer 2, a last visible
            // index of 18 gives 19 > 18, which is true.
            val lastVisibleItemIndex =
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            totalItemsCount > 0 && lastVisibleItemIndex > (totalItemsCount - buffer)
        }
    }

    // Lets the running effect call the newest callback without restarting.
    val currentOnLoadMore = rememberUpdatedState(onLoadMore)

    // Convert the state into a cold flow and collect
    LaunchedEffect(loadMore) {
        snapshotFlow { loadMore.value }
            .distinctUntilChanged()
            .collect {
                if (it) currentOnLoadMore.value()
            }
    }
}
