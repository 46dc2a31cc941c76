package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.storage.RecentSearchStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Drives search input, paging and the results/recents/empty states, keeping at most one search
 * request in searchJob.
 */
class SearchViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val recentSearchStorage: RecentSearchStorage,
    private val analyticsProvider: AnalyticsProvider
) : ViewModel() {
    companion object {
        private const val initialPage = 0
    }

    /**
     * Must be assigned before onSearchResultClicked, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    lateinit var listState: LazyListState

    private var searchJob: Job? = null

    var filterBuilder = SearchFilterBuilder()

    private val paginationState = mutableStateOf(PaginationState.Index())
    private val searching = mutableStateOf(false)
    private val resultState = mutableStateOf<SearchResultState?>(null)

    // Loads the recents or the empty state.
    fun init() {
        viewModelScope.launch {
            showInitialState()
        }
    }

    suspend fun showInitialState() {
        // A null from storage counts as no recents, so the screen falls back to Empty.
        val recents = recentSearchStorage.recentSearches.first() ?: listOf()

        val searchState = if (recents.isNotEmpty()) {
            SearchResultState.Recents(recents)
        } else {
            SearchResultState.Empty
        }
        setResultState(searchState)
    }

    fun clearRecents() {
        viewModelScope.launch {
            recentSearchStorage.clear()
            showInitialState()
        }
    }

    fun getPaginationState(): PaginationState.Index {
        return paginationState.value
    }

    fun setPaginationState(index: PaginationState.Index) {
        paginationState.value = index
    }

    fun getResultState(): SearchResultState? {
        return resultState.value
    }

    fun setResultState(state: SearchResultState?) {
        resultState.value = state
    }

    fun isSearching(): Boolean {
        return searching.value
    }

    fun onSearchResultClicked(result: SearchResponse.Row) {
        // Saving the recent runs on its own, so navigation does not wait for it.
        viewModelScope.launch {
            recentSearchStorage.addRecent(result)
        }
        // The Options filter sends results to the options hotspot instead of the general one.
        val destination = if (filterBuilder.securityType == SecurityType.Options) {
            MainDestination.Hotspot.Options(result.iwNotation)
        } else {
            MainDestination.Hotspot(result.iwNotation)
        }
        controls.navController.navigate(destination)
    }

    fun onSearchValueChange(value: TextFieldValue, force: Boolean) {
        // Compared before overwriting, so cursor or selection changes alone are stored but trigger
        // no search.
        val hasChanged = filterBuilder.searchText.text != value.text
        filterBuilder.searchText = value

        if (!force && !hasChanged) return

        // A new query always restarts from the default pagination index.
        setPaginationState(PaginationState.Index())

        when (filterBuilder.hasTurboFilter.value) {
            true -> {
                // Cancels the running search so an older response cannot replace newer results.
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    // Loading replaces the list only on the first page.
                    if (getPaginationState().isFirstPage) setResultState(SearchResultState.Loading)

                    // Children started by requestResults join this job, so cancelling searchJob
                    // stops them too.
                    coroutineScope {
                        requestResults(this@SearchViewModel)
                    }
                }
            }
            false -> {
                searchJob?.cancel()
                viewModelScope.launch {
                    showInitialState()
                }
            }
        }
    }

    fun requestNextPage() {
        // Pages only while results are shown, no page load is running, and the turbo filter is on.
        if (getResultState() !is SearchResultState.Results) return
        if (paginationState.value.isIdle.not()) return
        if (filterBuilder.hasTurboFilter.value.not()) return

        // Example: from page 2 the next request asks for page 3.
        val page = getPaginationState().page + 1
        setPaginationState(PaginationState.Index(page, false, true))

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loadNextPage(this@SearchViewModel)
        }
    }
}
