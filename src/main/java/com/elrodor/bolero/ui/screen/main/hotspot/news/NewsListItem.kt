/*
 * Renders the row of source chips as one item of an outer lazy list. The caller supplies the row's
 * LazyListState, so the horizontal scroll position lives with the caller and not with this item.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Horizontally scrolling row of news source chips, followed by a small vertical spacer.
class NewsListItem(
    private val listState: LazyListState,
    private val items: List<*>,
    private val viewModel: HotspotNewsViewModel,
    private val isin: String,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // The 16 dp horizontal content padding insets the first and last chips from the screen
        // edges while still letting chips scroll under that margin. spacedBy places 8 dp only
        // between neighbours, so n chips get n−1 gaps.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One chip per source, in list order; the null entry is the all-sources chip.
            items(items.size, contentType = ContentTypeByIndex(items, NullItemKey)) { index ->
                HotspotNewsItem(items[index], viewModel, isin)
            }
        }
        Spacer(
            modifier = Modifier
                .height(8.dp),
        )
    }
}
