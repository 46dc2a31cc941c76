/*
 * Holds the state of a watchlist detail screen for Compose: the loaded items as a
 * NetworkDataState, the user's row selection, search text, and delete and update states. Loading
 * goes through requestWatchlistItems, which keeps a single collection job. A sort change rewrites
 * the provider's sort config, restarts that load and persists the config. Reset and delete each
 * launch on viewModelScope with their own exception handler, which is also passed into the
 * request. watchlistId must be assigned before a reset or a sort change.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sort.SortConfig
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.requests.normal.watchlists.DeleteWatchlistRowsRequest
import com.elrodor.bolero.data.model.requests.normal.watchlists.ResetWatchlistRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WatchlistDetailViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    @JvmField val accountProvider: AccountProvider,
    val sortStorage: SortStorage,
    @JvmField val watchlistProvider: WatchlistProvider,
) : ViewModel() {

    lateinit var controls: ScreenControls
    /**
     * Read by resetWatchlist and applyWatchlistSortOptions; reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var watchlistId: String

    /**
     * The running item collection, cancelled whenever a new request starts.
     */
    private var requestJob: Job? = null

    /**
     * Acts as the selection: selectAll copies rows into it, clearSelection empties it, and
     * isAllSelected compares its size with rows.
     */
    @JvmField val items = mutableStateListOf<WatchlistItemsResponse.Row>()
    val itemsState = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    val deleteState = mutableStateOf<NetworkDataState<*>?>(null)
    val updateState = mutableStateOf<NetworkDataState<*>?>(null)

    val searchQuery = mutableStateOf("")

    val selectedRow = mutableStateOf<WatchlistItemsResponse.Row?>(null)

    fun setDeleteState(state: NetworkDataState<*>?) {
        deleteState.value = state
    }

    fun setUpdateState(state: NetworkDataState<*>?) {
        updateState.value = state
    }

    /** Resets the watchlist on the server; success reloads the items, failure shows the error. */
    fun resetWatchlist() {
        val scope = viewModelScope
        val exceptionHandler = ResetWatchlistExceptionHandler(scope, this)
        scope.launch(exceptionHandler) {
            resetWatchlistRequest(serviceRequestHandler, ResetWatchlistRequest(watchlistId), exceptionHandler, scope)
        }
    }

    fun clearItems() {
        items.clear()
    }

    /** The loaded rows, or none while the items are not loaded. */
    val rows: List<WatchlistItemsResponse.Row>
        get() = (itemsState.value.asSuccess()?.data as? WatchlistItemsResponse)?.rows?.value.orEmpty()

    /**
     * Compares counts only, so 5 loaded rows with 5 selected gives true, while no loaded rows
     * gives false even with nothing selected.
     */
    fun isAllSelected(): Boolean = rows.isNotEmpty() && items.size == rows.size

    fun selectAll() {
        // Cleared first so that repeated calls do not duplicate rows in the selection.
        items.clear()
        items.addAll(rows)
    }

    fun clearSelection() = clearItems()

    fun requestWatchlistItems(watchlistId: String) {
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            collectWatchlistItems(this@WatchlistDetailViewModel, watchlistId)
        }
    }

    fun deleteItems(watchlistId: String, items: List<WatchlistItemsResponse.Row>) {
        val scope = viewModelScope
        // Only the row ids go into the request; the full rows are kept by the handler so that the
        // failure path can remove them from the selection.
        val request = DeleteWatchlistRowsRequest(watchlistId, ArrayList(items.map { it.rowId }))
        val exceptionHandler = WatchlistDetailViewModelDeleteItemsNetworkRequestHandler(
            scope = scope,
            viewModel = this,
            items = items,
            watchlistId = watchlistId,
        )
        scope.launch(exceptionHandler) {
            DeleteItemsNetworkRequest(serviceRequestHandler, request, exceptionHandler, scope, this@WatchlistDetailViewModel, items, watchlistId).run()
        }
    }

    fun applyWatchlistSortOptions(sortType: SortType, sortOrder: SortOrder?) {
        // The provider's config is replaced before the reload starts, and it is persisted in a
        // separate coroutine so the reload does not wait on storage.
        watchlistProvider.sortConfig.value = SortConfig(sortType, sortOrder)
        requestWatchlistItems(watchlistId = watchlistId)
        viewModelScope.launch {
            sortStorage.addWatchlistSort(watchlistProvider.sortConfig.value)
        }
    }
}
