/*
 * Renders the merged news topics list, or an error or loading view, from three view model states
 * combined into one with zipTriple. Only the success branch reads all three results, through
 * first, second and third. Their rows are tagged with their headline type, merged, de-duplicated
 * and sorted newest first. Tapping a row opens its detail through NavigateToTopicDetail.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zipTriple
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItem
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
internal fun NewsTopicsContent(
    viewModel: NewsTopicsViewModel,
    listState: LazyListState,
    controls: ScreenControls,
    paddingValues: PaddingValues
) {
    // The three states are read on each composition and combined here, so the screen shows a
    // single error, loading or success view for all three sources together.
    when (val state = zipTriple(
        viewModel.boleroLiveState.value,
        viewModel.inThePictureState.value,
        viewModel.boleroTopicsState.value
    )
    ) {
        is NetworkDataState.Error -> {
            // The error view gets the scaffold padding plus 16dp and fills the remaining space.
            showErrorStateComponent(
                error = state.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Success -> {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rows are tagged with their source type, and duplicates with the same title plus
                // publication date are dropped. distinctBy keeps the first, so a row found in both
                // BOLERO_LIVE and BOLERO_TOPICS is shown once, labelled BOLERO_LIVE. The remaining
                // rows are sorted by publicationDate, descending. The key uses the same
                // title-plus-date string, so after de-duplication every LazyColumn key is unique,
                // which LazyColumn requires.
                items(
                    listOf(
                        NewsHeadlineType.BOLERO_LIVE to state.data.first,
                        NewsHeadlineType.IN_THE_PICTURE to state.data.second,
                        NewsHeadlineType.BOLERO_TOPICS to state.data.third,
                    ).flatMap { (type, response) -> response.rows.map { type to it } }
                        .distinctBy { "${it.second.title}${it.second.publicationDate}" }
                        .sortedByDescending { it.second.publicationDate },
                    key = { "${it.second.title}${it.second.publicationDate}" }
                ) { (topic, topicDetail) ->
                    val sourceStringResource = stringResource(topic.titleRes)

                    // The description shows the source name from the headline type's string
                    // resource. A missing image becomes an empty string.
                    ArticleItem(
                        modifier = Modifier.fillMaxWidth(),
                        label = topicDetail.title,
                        timestamp = topicDetail.publicationDate,
                        description = sourceStringResource,
                        image = topicDetail.image ?: "",
                        onClick = { NavigateToTopicDetail(controls, topic to topicDetail).invoke() }
                    )
                    // A divider follows every item, the last one included.
                    BoleroDivider(Modifier.padding(horizontal = 16.dp))
                }
            }
        }

        is NetworkDataState.Loading -> {
            // The loading view uses the same padding and size as the error view.
            loadingState(
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
            )
        }
    }
}
