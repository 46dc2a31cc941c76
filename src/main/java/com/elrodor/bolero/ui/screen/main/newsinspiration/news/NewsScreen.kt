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
    val context = LocalContext.current
    val listState = rememberLazyListState()

    val isStorageGranted by viewModel.storageFlow.collectAsState(true)

    // Keyed on the view model, this runs again whenever the screen re-enters composition. The
    // Success checks stop it from refetching data it already holds.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackNewsOverviewScreen())
        val applicationLanguage = BoleroLanguage.fromLocale(Locale.current)
        // Topics are not fetched for English, so the topics state stays in whatever state the view
        // model gave it (an empty row).
        if (applicationLanguage != BoleroLanguage.EN) {
            // Topics are refetched if either the breakfast state or the topics state is not
            // Success.
            if (viewModel.breakfastState.value !is NetworkDataState.Success || viewModel.bolerTopicsState.value !is NetworkDataState.Success) {
                // Cancelling the previous job first keeps only one topic fetch running at a time.
                viewModel.refreshJob?.cancel()
                viewModel.refreshJob = viewModel.viewModelScope.launch {
                    viewModel.fetchTopics()
                }
            }
        }

        if (viewModel.articlesState.value !is NetworkDataState.Success) {
            viewModel.fetchArticles()
        }
    }

    com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler(listState) {
        viewModel.fetchNextArticles()
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        state = listState,
        contentPadding = PaddingValues(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (val topicsState = viewModel.bolerTopicsState.value) {
            is NetworkDataState.Error -> {
                item {
                    showErrorStateComponent(
                        error = topicsState.error,
                        modifier = Modifier.padding(
                            top = 24.dp,
                        ),
                        action = {
                            viewModel.fetchTopics()
                        },
                    )
                }
            }

            is NetworkDataState.Success -> {
                item {
                    LazyRow {
                        items(
                            items = topicsState.data.rows.map { NewsHeadlineType.BOLERO_TOPICS to it },
                            key = { it.hashCode() },
                        ) { (headlineType, topic) ->
                            articleHighlightTile(
                                modifier = Modifier
                                    .aspectRatio(16 / 9f)
                                    .fillParentMaxWidth(),
                                stampValue = stringResource(headlineType.title),
                                title = topic.title,
                                date = topic.publicationDate,
                                model = topic.image.orEmpty(),
                                onClick = {
                                    NewsTopicClickAction(controls, headlineType to topic).invoke()
                                }
                            )
                        }
                    }
                }
            }

            is NetworkDataState.Loading -> {
                item {
                    articleHighlightTile(
                        modifier = Modifier.aspectRatio(1f).fillParentMaxWidth().placeholder(),
                        title = "",
                        stampValue = "",
                    )
                }
            }
        }

        when (val state = viewModel.articlesState.value) {
            is NetworkDataState.Error -> {
                item {
                    showErrorStateComponent(
                        error = state.error,
                        modifier = Modifier.padding(
                            top = 24.dp,
                        ),
                        action = {
                            viewModel.fetchArticles()
                        },
                    )
                }
            }

            is NetworkDataState.Success -> {
                // Lazy list keys must be unique, and a duplicate key throws. Two equal articles
                // would share a hash and collide.
                items(
                    items = state.data,
                    key = { it.hashCode() },
                ) { article ->
                    // The image arrives Base64 encoded; on a decoding failure the raw value is handed on
                    val decodeImage = remember {
                        // remember has no keys, so the decode runs once for each item slot. Items
                        // are keyed by the article's hash, so a changed article gets a new slot
                        // and is decoded again. The result is a Bitmap, null, or the raw string,
                        // and ArticleItem receives whichever one it is.
                        try {
                            article.image?.let { encodedImage ->
                                val byteArray = Base64.decode(encodedImage)
                                // BitmapFactory returns null rather than throwing when the bytes
                                // are not a decodable image, so a valid Base64 string that is not
                                // an image yields null, not the raw value.
                                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                            }
                        } catch (e: Exception) {
                            article.image
                        }
                    }
                    ArticleItem(
                        modifier = Modifier.fillMaxWidth(),
                        label = article.title.orEmpty(),
                        timestamp = article.date,
                        description = NewsSource.fromValue(article.source)?.let { stringResource(it.labelResId) },
                        image = decodeImage,
                        onClick = { NewsArticleClickAction(controls, article).invoke() },
                    )

                    // This is an equality check, not a position check. The divider is left out
                    // under the last article, and also under any earlier article equal to it.
                    if (state.data.lastOrNull() != article) {
                        BoleroDivider(
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }
            }

            is NetworkDataState.Loading -> {
                // Five placeholder tiles stand in for the article list until the first page
                // arrives.
                items(count = 5) {
                    articleHighlightTile(
                        modifier = Modifier.aspectRatio(16 / 9f).fillParentMaxWidth().placeholder(),
                        title = "",
                        stampValue = "",
                    )
                }
            }
        }
    }
}
