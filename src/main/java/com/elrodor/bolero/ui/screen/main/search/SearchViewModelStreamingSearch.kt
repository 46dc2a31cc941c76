/*
 * Ends a streaming search at once, without a request, by processing an Error state with no service
 * error through the same callbacks the network search uses.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal suspend fun SearchViewModel.runStreamingSearch(queryText: String) {
    NetworkDataState.Error<SearchResponse>(null).processWithDefaults(
        onError = { onSearchError(it) },
        onSuccess = { onSearchResult(it, queryText) },
    )
}
