package com.elrodor.bolero.ui.screen.main.search.results.state

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * One state is shown at a time. Results pairs the query with a snapshot list, so Compose
 * recomposes when items change.
 */
sealed class SearchResultState {

    object Loading : SearchResultState()
    object Empty : SearchResultState()
    object NoResults : SearchResultState()
    data class Recents(
        val data: List<Any>,
    ) : SearchResultState()

    data class Results(
        val query: String,
        val data: SnapshotStateList<Any>,
    ) : SearchResultState()
}
