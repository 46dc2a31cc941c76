/*
 * Hosts the breakfast-news archive. It owns the list's scroll state, starts the first fetch, ties
 * paging to scrolling and places the content under a header whose back button pops the navigation
 * stack. The same listState goes to both LazyListHandler and the LazyColumn in
 * BreakfastNewsArchiveContent, so paging reacts to the list the user actually scrolls.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle

@Composable
fun BreakfastNewsArchiveScreen(
    controls: ScreenControls,
    model: BreakfastNewsArchiveViewModel
) {
    val listState = rememberLazyListState()
    val context = LocalContext.current

    // Only fetch when no articles have been loaded yet.
    LaunchedEffect(model) {
        // Loading and Error states both fall through to fetchArticles, so re-entering the screen
        // after a failure starts a new request. The effect reruns only when the model instance
        // changes.
        if (model.networkState.value !is NetworkDataState.Success) {
            model.fetchArticles()
        }
    }

    LazyListHandler(listState = listState, 0, onLoadMore = model::loadNextPageOfArticles)

    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { BoleroHeaderWithTitle(title = stringResource(R.string.breakfastnewsarchive_title), onBackButtonClicked = { controls.navController.popBackStack() }) },
        content = {
            BreakfastNewsArchiveContent(
                viewModel = model,
                listState = listState,
                controls = controls,
                context = context,
                padding = it
            )
        }
    )
}
