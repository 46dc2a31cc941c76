/*
 * Describes search-screen states: three data-free markers, recent rows, or results paired with
 * their query in a SnapshotStateList that Compose observes when rows change.
 */
package com.elrodor.bolero.ui.screen.main.search.results.state

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.elrodor.bolero.data.model.responses.search.SearchResponse

sealed class SearchResultState {

    object Loading : SearchResultState()
    object Empty : SearchResultState()
    object NoResults : SearchResultState()
    data class Recents(
        val data: List<SearchResponse.Row>,
    ) : SearchResultState()

    data class Results(
        val query: String,
        val data: SnapshotStateList<SearchResponse.Row>,
    ) : SearchResultState()
}
