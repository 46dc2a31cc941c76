/*
 * Keeps the portfolio positions as a network state flow, together with the active sort setting,
 * and runs its work in one coroutine scope built from the given dispatcher. A fetch cancels the
 * previous job, sets the state to Loading, loads the first stored sort setting, then collects the
 * current account flow through a PortfolioPositionsCollector that receives this provider. Applying
 * sort options saves them and then forces a new fetch.
 */
package com.elrodor.bolero.data.provider.data

import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.model.local.sort.SortConfig
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class PortfolioProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    val sortStorage: SortStorage,
) {

    /**
     * Holds the latest fetch job so the next fetch cancels it before launching another.
     */
    private var refreshJob: Job? = null
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    /**
     * Starts as Loading; readOnlyNetworkState gives outside code a read-only view of it.
     */
    internal val networkStateFlow: MutableStateFlow<NetworkDataState<PortfolioPositionsResponse>> =
        MutableStateFlow(NetworkDataState.Loading)
    val readOnlyNetworkState = networkStateFlow.asStateFlow()
    private val sortConfigState = mutableStateOf(SortConfig(SortType.VALUE, SortOrder.DESCENDING))

    val sortConfig: SortConfig
        get() = sortConfigState.value
    val sortTypes = listOf(
        SortType.VALUE,
        SortType.NAME,
        SortType.QUANTITY,
        SortType.RETURN_PERCENTAGE,
        SortType.DAILY_CHANGE_PERCENTAGE,
        SortType.SECURITY_TYPE,
        SortType.ACTUAL_UNIT_PRICE,
        SortType.PURCHASE_UNIT_PRICE,
    )
    val sortOrders = listOf(
        SortOrder.DESCENDING, SortOrder.ASCENDING
    )

    fun applySortOptions(sortType: SortType, sortOrder: SortOrder?) {
        scope.launch {
            sortConfigState.value = SortConfig(
                sortType = sortType, sortOrder = sortOrder
            )
            // Saved before fetching, because the fetch reloads the sort setting from storage.
            sortStorage.addPortfolioSort(sortConfig)
            fetchPortfolio(force = true)
        }
    }

    fun fetchPortfolio(force: Boolean) {
        // A non-forced call returns early only on Success, so Loading or any other state starts a
        // new fetch.
        if (!force && readOnlyNetworkState.value is NetworkDataState.Success) return
        refreshJob?.cancel()
        networkStateFlow.value = NetworkDataState.Loading
        refreshJob = scope.launch {
            // Uses the first entry of the first stored list; an empty flow or list keeps the
            // current sortConfig, such as the default VALUE and DESCENDING.
            val latestSortStoredSettings = sortStorage.portfolioSortFlow.firstOrNull()?.firstOrNull() ?: sortConfig
            sortConfigState.value = latestSortStoredSettings

            // The collection runs in the launched scope, so cancelling refreshJob also stops it.
            accountProvider.currentAccount.collectFlow(this@launch, PortfolioPositionsCollector(this@launch, this@PortfolioProvider))
        }
    }

    /**
     * Makes sure the portfolio stream runs for a screen that shows it: false keeps a published
     * success, true restarts the stream like fetchPortfolio(force = true).
     */
    fun setActive(force: Boolean) = fetchPortfolio(force)

}
