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
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.component.MultiCaseLambda

class HotspotNewsContent(
    private val viewModel: HotspotNewsViewModel,
    private val sourcesListState: LazyListState,
    private val newsListState: LazyListState,
    private val values: List<NewsSource?>,
    private val isin: String,
    private val controls: ScreenControls,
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
            // Network state gates the whole screen. The source chips and the articles are rendered
            // only on Success.
            when (val news = viewModel.newsState.value) {
                is NetworkDataState.Success -> {
                    // newsListState scrolls this column, while sourcesListState goes to the row of
                    // source chips, so that row keeps its own scroll position.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = newsListState,
                        contentPadding = PaddingValues(vertical = 24.dp),
                    ) {
                        // The source chips (not for English), then the articles without repeats,
                        // then the spacer and the next page's loader.
                        MultiCaseLambda(news, viewModel, sourcesListState, values, isin, controls, 2).invoke(this)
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
