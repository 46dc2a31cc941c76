/*
 * Renders the empty-news placeholder as a single lazy list item. It shows a full-width, padded
 * empty state with a fixed title. The description names the selected news source, or uses a
 * generic text when no source is set. Because the class is a composable function of LazyItemScope,
 * an instance can serve directly as a lazy item's content.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState

class EmptyNewsItem(
    private val viewModel: HotspotNewsViewModel,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // fillParentMaxWidth is a member of LazyItemScope, so the scope must be the receiver here.
        // It matches the parent list's width, not the item's.
        with(scope) {
            showEmptyState(
                modifier = Modifier
                    .fillParentMaxWidth()
                    .padding(16.dp),
                type = BoleroEmptyStateComponentType.Default(
                    title = stringResource(R.string.news_state_empty_title),
                    // Mention the selected news source when there is one.
                    description = AnnotatedString(
                        viewModel.newsSource.value?.let { newsSource ->
                            stringResource(R.string.news_state_empty_description, stringResource(newsSource.labelResId))
                        } ?: stringResource(R.string.news_state_empty_description_no_source),
                    ),
                ),
            )
        }
    }
}
