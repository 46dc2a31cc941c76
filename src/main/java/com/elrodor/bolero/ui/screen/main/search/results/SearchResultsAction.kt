/*
 * Turns a search result state into lazy-list rows, and provides a small action object for the view
 * model. Inside a SearchViewModel context, recents get a header with a clear action and one row
 * per stored query. Results get an optional notice, one card row per data entry and a trailing
 * loader while a page is loading. Any other state adds nothing. Row taps report both the position
 * and the item back to the view model.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState

context(SearchViewModel)
fun LazyListScope.searchResultsLazyContent(state: SearchResultState) {
    when (state) {
        is SearchResultState.Recents -> {
            item(key = SearchKeys.RECENT_HEADER) {
                SearchFooterItem(
                    onClearRecents = clearRecentsLambda
                )
            }

            // Recent rows are keyed by their text, so the list must not hold the same string
            // twice; Compose rejects duplicate keys.
            itemsIndexed(
                items = state.data,
                key = { _, item -> SearchKeys.recentItemOf(item) }
            ) { index, item ->
                SearchItem(
                    modifier = Modifier.animateItem(),
                    isRecent = true,
                    recent = item,
                    onItemSelected = {
                        this@SearchViewModel.onItemSelected(index, item)
                    }
                )
            }
        }

        is SearchResultState.Results -> {
            if (filterBuilder.securityType == SecurityType.IFIMAWAR) {
                item(key = "ifimawar-header") {
                    SearchNoticeItem()
                }

                item(key = "ifimawar-spacer") {
                    SearchSpacerItem()
                }
            }

            // Result rows are keyed by position; when the adapter finds no card for an index, that
            // row is emitted empty.
            itemsIndexed(
                items = state.data,
                key = { index, item -> SearchKeys.searchItemOf(index) }
            ) { index, data ->
                val cardData = SearchAdapter.getItemOrNullFromItems(state, index)

                cardData?.let {
                    SearchItem(
                        modifier = Modifier.animateItem(),
                        isRecent = false,
                        recent = it,

                        onItemSelected = {
                            this@SearchViewModel.onItemSelected(index, it)
                        }
                    )
                }
            }

            if (paginationState.isLoading) {
                item(key = SearchKeys.RECENT_LOADER) {
                    SearchLoaderItem()
                }
            }
        }

        else -> {}
    }
}

/**
 * Runs one of the view model's actions, chosen by [kind].
 */
class SearchViewModelAction(
    private val viewModel: SearchViewModel,
    private val kind: Int,
) : () -> Unit {

    /**
     * Kind 0 clears the recents; every other value, negative ones included, requests the next
     * page.
     */
    override fun invoke() {
        when (kind) {
            0 -> viewModel.clearRecents()
            else -> viewModel.requestNextPage()
        }
    }
}
