/*
 * Holds the state of one position's hotspot history screen as Compose state: the loaded items, the
 * network state and the paging cursor, all written by HistoryFetchCollector. fetchHistory replaces
 * any running collection with one on the current account, so every account emission fetches the
 * page whose id the cursor holds at that moment.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HotspotHistoryViewModel(
    internal val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
) : ViewModel() {

    /**
     * The same list instance is wrapped inside the Success state, so additions appear on screen
     * without replacing that state.
     */
    internal val _items = SnapshotStateList<Any>()
    val items: SnapshotStateList<Any> = _items

    internal val _network = mutableStateOf<NetworkDataState<Any?>>(NetworkDataState.Loading)
    internal val networkState: State<NetworkDataState<Any?>> = _network

    internal val _paginationState = mutableStateOf(PaginationState.Id())
    internal val paginationState: State<PaginationState.Id>
        get() = _paginationState

    private var currentJob: Job? = null

    internal val pagination: PaginationState.Id
        get() = paginationState.value

    fun fetchHistory(
        positionId: String
    ) {
        val current = pagination
        // A null page id marks a fresh start, so any rows left from an earlier fetch are dropped
        // before the first page arrives.
        if (current.isPageNull) _items.clear()

        // Cancelling the previous job stops its account collection, so only one collector writes
        // into this state at a time.
        currentJob?.cancel()
        currentJob = viewModelScope.launch {
            // Refetches the history whenever the account emits
            accountProvider.currentAccount.collectFlow(
                this,
                HistoryFetchCollector(this, this@HotspotHistoryViewModel, positionId)
            )
        }
    }

    private companion object {
        const val INITIAL_PAGE = 0
    }
}
