/*
 * Forwards a selected row to onSearchResultClicked, the same call the click listener makes, so the
 * view model can't tell them apart.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel

class SearchResultSelectListener(private val viewModel: SearchViewModel) : (SearchResponse.Row) -> Unit {
    override fun invoke(result: SearchResponse.Row) {
        viewModel.onSearchResultClicked(result)
    }
}
