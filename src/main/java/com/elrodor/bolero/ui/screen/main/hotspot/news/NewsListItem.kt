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

// Horizontally scrolling row of news, followed by a small vertical spacer.
class NewsListItem(
    private val listState: LazyListState,
    private val items: List<NewsUiItem>,
    private val viewModel: HotspotNewsViewModel,
    private val title: String,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Entries keep list order. EmptyState and Loading each add exactly one item, while
            // News hands the row scope to showNewsItem to add its own.
            items.forEach { uiItem ->
                when (uiItem) {
                    NewsUiItem.EmptyState -> {
                        item {
                            // A new EmptyNewsItem is built on each composition and invoked at once
                            // with this item's scope.
                            EmptyNewsItem(viewModel)(this)
                        }
                    }

                    NewsUiItem.Loading -> {
                        item {
                            LoadingItem(this)
                        }
                    }

                    is NewsUiItem.News -> {
                        showNewsItem(
                            viewModel,
                            uiItem,
                            title,
                        )
                    }
                }
            }
        }
        // Sits outside the row, so the 8 dp gap falls below it in the caller's layout, not between
        // cards.
        Spacer(
            modifier = Modifier
                .height(8.dp),
        )
    }
}
