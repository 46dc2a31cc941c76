/*
 * Shows the news screen as one scrolling column. On entry it logs an analytics screen view,
 * fetches topics in the view model's scope when the app language is not English and the breakfast
 * or topics state has not succeeded, and fetches articles unless they have already loaded. A list
 * handler shares the column's scroll state and asks the view model for further article pages. The
 * column's items are built by AllocationSemanticsAction, which is applied to the column's scope.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.language.BoleroLanguage
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.articlehighlight.articleHighlightTile
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItem
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.launch

@OptIn(ExperimentalEncodingApi::class)
@Composable
fun NewsScreen(
    controls: ScreenControls,
    viewModel: NewsViewModel,
    padding: PaddingValues,
) {
    // Read here because composition locals can only be read inside a composable; the list content
    // builder receives it below.
    val context = LocalContext.current
    // Remembered across recompositions and passed to both the handler and the column, so paging
    // follows this list's scrolling.
    val listState = rememberLazyListState()

    // Whether the breakfast news shows: the newsletters' in-app news setting, on until turned off.
    val isStorageGranted = viewModel.storageFlow.collectAsState(true)

    // Keyed on the view model, so this runs once per view model instance and does not rerun on
    // recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackNewsOverviewScreen())
        // The language is resolved once per effect run, so a later locale change alone does not
        // refetch.
        val applicationLanguage = BoleroLanguage.fromLocale(Locale.current)
        // Topics are not fetched for English, so the topics state stays in whatever state the view
        // model gave it; the list leaves the breakfast news and topics row out in English.
        if (applicationLanguage != BoleroLanguage.EN) {
            if (viewModel.breakfastState.value !is NetworkDataState.Success || viewModel.bolerTopicsState.value !is NetworkDataState.Success) {
                // Cancelling any earlier job keeps at most one topics fetch running through the
                // shared refreshJob field.
                viewModel.refreshJob?.cancel()
                // Launched in viewModelScope rather than the effect's scope, so the fetch is not
                // cancelled when the screen leaves composition.
                viewModel.refreshJob = viewModel.viewModelScope.launch {
                    viewModel.fetchTopics()
                }
            }
        }

        // Loading or error states refetch on re-entry; a successful state skips the fetch.
        if (viewModel.articlesState.value !is NetworkDataState.Success) {
            viewModel.fetchArticles()
        }
    }

    com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler(listState) {
        // Called when the handler decides, from the shared list state, that another page is
        // needed.
        viewModel.fetchNextArticles()
    }

    // The outer padding comes from the caller, and the 24 dp content padding scrolls with the
    // items.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        state = listState,
        contentPadding = PaddingValues(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The list's content: the breakfast news and topics row (not in English), the source filter, then the
        // articles, their loader, error or empty state.
        AllocationSemanticsAction(viewModel, isStorageGranted, controls, context, 6).invoke(this)
    }
}
