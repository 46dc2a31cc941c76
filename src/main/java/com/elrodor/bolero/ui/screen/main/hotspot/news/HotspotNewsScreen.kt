/*
 * Shows the news for one instrument, identified by isin. A row of source chips sits above a list
 * of articles, and both are drawn by HotspotNewsContent inside BoleroScaffold. The screen logs a
 * view carrying isin and loads news when needed. Scroll states and the source list are created
 * here and handed down, so they outlive recompositions.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.NavigationArgumentFactory

@Composable
fun HotspotNewsScreen(
    controls: ScreenControls,
    hotspotViewModel: HotspotViewModel,
    viewModel: HotspotNewsViewModel,
    isin: String,
) {
    // Two separate states, one for the chip row and one for the article list, so each keeps its
    // own scroll position.
    val sourcesListState = rememberLazyListState()
    val newsListState = rememberLazyListState()

    // The leading null entry stands for "all sources".
    val values = remember {
        buildList<NewsSource?> {
            add(null)
            addAll(NewsSource.entries)
        }
    }

    // Keyed on viewModel, so tracking and fetching run once per view model instance, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotShareNewsScreen(
                "hotspot_share_news",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(isin))
            )
        )
        // Skips the fetch when news is already a Success, for example on returning with the same
        // view model, so loaded data is not requested again.
        if (viewModel.newsState.value !is NetworkDataState.Success) viewModel.fetchNews(isin)
    }

    // Watches the article list state; each time the handler calls back, a new
    // NavigationArgumentFactory is built and invoked.
    com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler(newsListState, 0) { NavigationArgumentFactory(viewModel, 6, isin).invoke() }

    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 18).invoke(currentComposer, 0) },
        content = { HotspotNewsContent(
            viewModel = viewModel,
            sourcesListState = sourcesListState,
            newsListState = newsListState,
            values = values,
            isin = isin,
            controls = controls
        )(it) }
    )
}
