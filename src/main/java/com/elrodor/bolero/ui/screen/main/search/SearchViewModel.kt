/*
 * Holds the search screen's state and drives searching as the user types, pages and filters. The
 * query lives in filterBuilder. Each real text change resets paging. With hasTurboFilter set it
 * then cancels searchJob and starts a new request; otherwise it shows the recents or the empty
 * state. Results and paging are Compose state the UI reads. init must run first, because it sets
 * the lateinit fields.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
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
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterActionHandler
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SearchViewModel(
    internal val serviceRequestHandler: ServiceRequestHandler,
    private val recentSearchStorage: RecentSearchStorage,
    internal val analyticsProvider: AnalyticsProvider
) : ViewModel() {
    companion object {
        private const val initialPage = 0
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    lateinit var listState: LazyListState

    /**
     * Holds the latest query search or page load, so the next one can cancel it first.
     */
    private var searchJob: Job? = null

    var filterBuilder = SearchFilterBuilder()

    var paginationState by mutableStateOf(PaginationState.Index())
    val searchingState = mutableStateOf(false)
    var resultState by mutableStateOf<SearchResultState?>(null)

    // Binds the controls and list state, then loads the recents or the empty state when nothing is shown yet.
    fun init(controls: ScreenControls, listState: LazyListState) {
        this.controls = controls
        this.listState = listState
        // A result state that is already set is kept, so calling init again does not replace what
        // was shown.
        if (getResultState() != null) return
        viewModelScope.launch {
            showInitialState()
        }
    }

    suspend fun showInitialState() {
        // A null from storage counts as no recents, which leads to Empty.
        val recents = recentSearchStorage.recentSearches.first() ?: listOf()

        val searchState = if (recents.isNotEmpty()) {
            SearchResultState.Recents(recents)
        } else {
            SearchResultState.Empty
        }
        setResultState(searchState)
    }

    // Ends the search: clears focus and the query, then resets the filters as leaving search does.
    fun quitSearch(focusManager: FocusManager, controls: ScreenControls) {
        focusManager.clearFocus()
        // With force = false, an already empty text returns early with no reset or load. Otherwise
        // paging resets, and either a search or the initial state follows.
        onSearchValueChange(TextFieldValue(), force = false)
        SearchCallbacks(this, controls, 1).invoke(false)
    }

    fun clearRecents() {
        viewModelScope.launch {
            recentSearchStorage.clear()
            showInitialState()
        }
    }

    /**
     * Both renames avoid a JVM signature clash with the getter and setter Kotlin generates for the
     * paginationState property. The same holds for the resultState pair below.
     */
    @JvmName("paginationStateValue")
    fun getPaginationState(): PaginationState.Index {
        return paginationState
    }

    @JvmName("paginationStateUpdate")
    fun setPaginationState(index: PaginationState.Index) {
        paginationState = index
    }

    @JvmName("resultStateValue")
    fun getResultState(): SearchResultState? {
        return resultState
    }

    @JvmName("resultStateUpdate")
    fun setResultState(state: SearchResultState?) {
        resultState = state
    }

    fun isSearching(): Boolean {
        return searchingState.value
    }

    fun onSearchResultClicked(result: SearchResponse.Row) {
        viewModelScope.launch {
            // The recent is saved in the background, and navigation does not wait for it.
            recentSearchStorage.addRecent(result)
        }
        // An OPTION filter type opens the Options destination and any other type opens Hotspot,
        // both keyed by the row's iwNotation.
        val destination = if (filterBuilder.securityType == SecurityType.OPTION) {
            MainDestination.Hotspot.Options(result.iwNotation)
        } else {
            MainDestination.Hotspot(result.iwNotation)
        }
        controls.navController.navigate(destination)
    }

    fun onSearchValueChange(value: TextFieldValue, force: Boolean) {
        // The value is stored even when its text is the same, so cursor and selection changes
        // reach the field. Only a text change or force goes on to search.
        val hasChanged = filterBuilder.searchText.text != value.text
        filterBuilder.searchText = value

        if (!force && !hasChanged) return

        setPaginationState(PaginationState.Index())

        when (filterBuilder.hasTurboFilter.value) {
            true -> {
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    if (getPaginationState().isFirstPage) setResultState(SearchResultState.Loading)

                    // coroutineScope makes whatever requestResults launches a child of searchJob.
                    // Cancelling the job then stops it, and the job ends only once that work
                    // finishes.
                    coroutineScope {
                        requestResults(this@SearchViewModel)
                    }
                }
            }
            false -> {
                // Cancelling the running search keeps its late results from overwriting the
                // recents shown here.
                searchJob?.cancel()
                viewModelScope.launch {
                    showInitialState()
                }
            }
        }
    }

    fun requestNextPage() {
        // Paging only extends a shown result list, only when paging is idle, and only with the
        // turbo filter on.
        if (getResultState() !is SearchResultState.Results) return
        if (paginationState.isIdle.not()) return
        if (filterBuilder.hasTurboFilter.value.not()) return

        // The next index is stored before loading, so when page 2 is current, page 3 is stored.
        val page = getPaginationState().page + 1
        setPaginationState(PaginationState.Index(page, false, true))

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loadNextPage(this@SearchViewModel)
        }
    }

    /**
     * Takes over the filter edited on the filter screen, shows the search (from a discover tile too)
     * and searches again with it, from the first page, even when the text did not change; then goes
     * back from the filter screen.
     */
    fun applyFilter(filter: SearchFilterBuilder) {
        SearchFilterActionHandler(this, filter, controls, 1).invoke()
    }
}
