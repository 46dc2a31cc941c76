/*
 * Applies a search response to the view model. It first updates the pagination state, then either
 * appends the rows to the shown results or replaces the result state and scrolls the list back to
 * the top.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.withContext
import com.elrodor.bolero.data.model.responses.search.SearchResponse.Row
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState

internal suspend fun SearchViewModel.onSearchResult(
    searchResponse: SearchResponse,
    queryText: String
) {
    val results = searchResponse.rows
    // The page number is kept, and a page of fewer than 20 rows marks the last page: 12 rows gives
    // true, 20 gives false.
    setPaginationState(
        PaginationState.Index(
            page = getPaginationState().page,
            lastPageLoaded = results.size < 20,
            false,
        )
    )
    // Rows are appended only when results are already shown and the page is not the first; a first
    // page or an earlier no-results state starts over.
    if (getResultState() is SearchResultState.Results && !getPaginationState().isFirstPage) {
        //Paginating results
        (getResultState() as? SearchResultState.Results)?.data?.addAll(results)
    } else {
        val newState = if (results.isNotEmpty()) {
            SearchResultState.Results(
                query = queryText,
                data = SnapshotStateList<Row>().apply { addAll(results) }
            )
        } else {
            SearchResultState.NoResults
        }
        setResultState(newState)
        // The animation runs on frames: the UI dispatcher brings the frame clock the view model's scope lacks.
        withContext(AndroidUiDispatcher.Main) { listState.animateScrollToItem(0) }
    }
}
