/*
 * Hosts the news topics list in a scaffold with a titled header whose back button pops the
 * navigation back stack. When the effect starts for a view model, it tracks the screen view and
 * starts a topics fetch, unless the topics state is already a success. The list itself is drawn by
 * NewsTopicsContent, which reads the view model's states.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

@Composable
fun NewsTopicsScreen(
    controls: ScreenControls,
    viewModel: NewsTopicsViewModel
) {
    // The list state is created here and passed down, so the scroll position survives
    // recomposition of the content.
    val listState = rememberLazyListState()

    // Keyed on the view model, so the effect runs again only when a different view model instance
    // is passed in.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackNewsMoreNewsScreen())
        // Only (re)load the topics when they have not been loaded successfully yet
        if (viewModel.boleroTopicsState.value !is NetworkDataState.Success) {
            // Cancels whatever job the view model currently holds before a new fetch is started.
            viewModel.job?.cancel()
            // The fetch runs in viewModelScope rather than the effect's scope, so it keeps running
            // if this composable leaves composition.
            viewModel.viewModelScope.launch {
                viewModel.fetchTopics()
            }
        }
    }

    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(title = stringResource(R.string.breakfast_news_topics_header_title), onBackButtonClicked = { controls.navController.popBackStack() })
        },
        floatingActionButtonPosition = FabPosition.End,
        content = { paddingValues ->
            NewsTopicsContent(
                viewModel = viewModel,
                listState = listState,
                controls = controls,
                paddingValues = paddingValues
            )
        }
    )
}
