package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineScope

/**
 * The publication at an index of SliderContentLambda's breakfast-news list (case 4), as
 * BreakfastNewsScreen draws its publication chips: selected when it is the article shown.
 */
fun BreakfastNewsItemContent(
    topics: List<NewsTopicDetailResponse.Publication>,
    listState: ScrollState,
    scope: CoroutineScope,
    controls: ScreenControls,
    viewModel: BreakfastNewsViewModel,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val publication = topics[index]
    BoleroChip(
        text = publication.title.orEmpty(),
        onClick = PublicationChangeHandler(publication, viewModel, controls, scope, listState),
        selected = (viewModel.article.value == publication),
    )
}
