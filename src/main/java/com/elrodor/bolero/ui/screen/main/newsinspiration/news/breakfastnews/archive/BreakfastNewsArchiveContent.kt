/*
 * Renders the archive body from the view model's network state: a lazy list of articles on
 * success, a full-screen loader while loading, or an error component on failure. On success each
 * row shows the archive title, the formatted publication time and a date label, and its click is
 * wired to an ArticleClickAction. The pagination state adds a small loader row at the end while
 * the next page loads, and a spacer row always closes the list.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItemContent
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun BreakfastNewsArchiveContent(
    viewModel: BreakfastNewsArchiveViewModel,
    listState: LazyListState,
    controls: ScreenControls,
    context: Context,
    padding: PaddingValues
) {
    when (val networkState = viewModel.networkState.value) {
        is NetworkDataState.Success -> {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                state = listState
            ) {
                // rowId is the item key, so it must be unique within the data, because LazyColumn
                // rejects duplicate keys. It also keeps each item's state attached to the right
                // article when pages are appended.
                items(networkState.data, key = { it.rowId }) {
                    // data.last() below cannot throw here, because this lambda only runs for an
                    // element of a non-empty list.
                    ArticleItemContent(
                        modifier = Modifier.fillMaxWidth(),
                        description = stringResource(R.string.breakfastnewsarchive_title),
                        descriptionValue = DateFormatter.formatTime(it.publicationDate),
                        label = SharedSteps.dateLabel(it.publicationDate, DateFormatter, false),
                        onClick = ArticleClickAction(
                            article = it,
                            controls = controls,
                            context = context
                        )
                    )
                    // No divider after the last article.
                    if (networkState.data.last() != it) {
                        BoleroDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
                if (viewModel.paginationState.value.loadingNextPage) {
                    item { LoaderItem() }
                }
                // This row is added after any loader row, so the 48dp gap always stays below the
                // final visible item.
                item { SpacerItem() }
            }
        }
        is NetworkDataState.Loading -> {
            // The 72dp top padding plus 16dp all round, inside the safe drawing area, matches the
            // error branch, so both states sit in the same place.
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding()
                    .padding(top = 72.dp)
                    .padding(16.dp)
            )
        }
        is NetworkDataState.Error -> {
            showErrorStateComponent(
                error = networkState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding()
                    .padding(top = 72.dp)
                    .padding(16.dp)
            )
        }
    }
}
