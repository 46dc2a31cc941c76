/*
 * Wraps SearchViewModel as a plain (SearchResponse.Row) -> Unit, so row clicks can be passed
 * wherever a lambda is expected.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel

class SearchResultClickListener(private val viewModel: SearchViewModel) : (SearchResponse.Row) -> Unit {
    override fun invoke(result: SearchResponse.Row) {
        viewModel.onSearchResultClicked(result)
    }
}
