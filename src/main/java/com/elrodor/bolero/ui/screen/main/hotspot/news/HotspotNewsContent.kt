package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls

class HotspotNewsContent(
    private val viewModel: HotspotNewsViewModel,
    private val listState: LazyListState,
    private val scrollState: LazyListState,
    private val items: List<NewsUiItem>,
    private val title: String,
    private val screenControls: ScreenControls,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding is applied before fillMaxSize, so children fill only the area left inside
        // paddingValues.
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) {
            // Network state gates the whole screen. items is rendered only on Success, so Loading
            // and Error ignore it even when it holds entries.
            when (val news = viewModel.newsState.value) {
                is NetworkDataState.Success -> {
                    // listState scrolls this column, while scrollState goes to showPage instead,
                    // so page content keeps its own scroll position.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(vertical = 24.dp),
                    ) {
                        items.forEach { uiItem ->
                            when (uiItem) {
                                NewsUiItem.EmptyState -> {
                                    item {
                                        EmptyNewsItem(viewModel)(this)
                                    }
                                }

                                NewsUiItem.Loading -> {
                                    item {
                                        LoadingItem(this)
                                    }
                                }

                                is NewsUiItem.News -> {
                                    // Each News entry becomes a summary page with the shared
                                    // title, added straight into this column's scope rather than
                                    // wrapped in one item.
                                    showPage(
                                        summaryPageData = SummaryPageData.News(
                                            news = uiItem.data,
                                            title = title,
                                        ),
                                        screenControls = screenControls,
                                        listState = scrollState,
                                    )
                                }
                            }
                        }
                    }
                }

                is NetworkDataState.Error -> {
                    showErrorStateComponent(
                        error = news.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }

                is NetworkDataState.Loading -> {
                    // Full-screen loader at default size, unlike the small per-item LoadingItem.
                    loadingState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                    )
                }
            }
        }
    }
}
