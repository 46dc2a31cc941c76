package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.articlehighlight.articleHighlightTile
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItem
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsFilterComponent
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The head of the news list: the row of breakfast news and topic headlines, once both have
 * loaded; while either loads or failed, nothing.
 */
@Composable
fun NewsHeader(
    viewModel: NewsViewModel,
    showBreakfastNews: MutableState<Boolean>,
    controls: ScreenControls,
    context: Context,
) {
    val state = viewModel.breakfastState.value.zip(viewModel.bolerTopicsState.value)
    if (state is NetworkDataState.Success) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(164.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = AllocationSemanticsAction(state, showBreakfastNews, controls, context, 7),
        )
    }
}

/** The source filter above the articles. */
@Composable
fun NewsFilter(controls: ScreenControls, viewModel: NewsViewModel) {
    NewsFilterComponent(controls = controls, model = viewModel)
}

/** The articles failed to load. */
@Composable
fun NewsArticleError(articles: NetworkDataState.Error<*>) {
    showErrorStateComponent(
        error = articles.error,
        modifier = Modifier.padding(top = 24.dp),
    )
}

/**
 * One article of the list, as the news screen shows it (the Base64 image decoded once), with a
 * divider under every article but the last of [articles].
 */
@OptIn(ExperimentalEncodingApi::class)
@Composable
fun NewsArticleItem(
    article: NewsArticlesResponse.Row,
    articles: NetworkDataState.Success<*>,
    controls: ScreenControls,
) {
    val image = remember(article) {
        try {
            article.image?.let { encoded ->
                val bytes = Base64.decode(encoded)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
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
        image = image,
        onClick = { NewsArticleClickAction(controls, article).invoke() },
    )
    if ((articles.data as? List<*>)?.lastOrNull() != article) {
        BoleroDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/** No articles: the news empty state. */
@Composable
fun LazyItemScope.NewsEmpty() {
    NewsEmptyStateItem(this)
}

/** The latest breakfast news as the first tile of the headline row; a tap opens it. */
@Composable
fun LazyItemScope.BreakfastNewsTile(
    latest: NewsTopicDetailResponse,
    controls: ScreenControls,
    context: Context,
) {
    articleHighlightTile(
        modifier = Modifier.fillMaxHeight().aspectRatio(1f),
        title = latest.title,
        stampValue = stringResource(NewsHeadlineType.BREAKFAST_NEWS.title),
        date = latest.publicationDate,
        model = latest.image,
        onClick = {
            controls.navController.navigate(MainDestination.NewsInspiration.BreakfastNews.Article(latest.rowId))
        },
    )
}

/** One topic headline of the row, stamped with its kind; a tap opens the topic. */
@Composable
fun LazyItemScope.NewsHeadlineTile(
    headline: Pair<NewsHeadlineType, NewsTopicDetailResponse>,
    controls: ScreenControls,
) {
    val (type, topic) = headline
    articleHighlightTile(
        modifier = Modifier.fillMaxHeight().aspectRatio(1f),
        title = topic.title,
        stampValue = stringResource(type.title),
        date = topic.publicationDate,
        model = topic.image,
        onClick = { NewsTopicClickAction(controls, headline).invoke() },
    )
}

/** The last tile of the headline row: opens the overview of all topics. */
@Composable
fun LazyItemScope.NewsViewMoreTile(
    context: Context,
    controls: ScreenControls,
) {
    articleHighlightTile(
        modifier = Modifier.fillMaxHeight().aspectRatio(1f),
        title = stringResource(R.string.news_view_more_topics),
        stampValue = stringResource(R.string.breakfast_news_topics_header_title),
        onClick = { controls.navController.navigate(MainDestination.NewsInspiration.Topics) },
    )
}
