/*
 * View model that loads the market list and the search facets for the filter screen into two
 * Compose states, both starting at Loading. Each public request method cancels its previous job
 * and starts a coroutine that follows the current account, so every account change triggers a
 * fresh request. Markets use requestMarketsFlow, and facets build their request inline from the
 * optional SearchFilterBuilder.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.model.requests.normal.search.SearchFacetsRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchFilterDefaultController(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    private val searchFilterBuilder: SearchFilterBuilder?,
) : ViewModel() {
    internal var marketsJob: Job? = null
    private var facetsJob: Job? = null

    /**
     * With structuralEqualityPolicy, a write that is == to the current value does not count as a
     * change for Compose readers.
     */
    internal val marketsState: MutableState<NetworkDataState<List<SearchFacetsResponse.Market>>> =
        mutableStateOf(NetworkDataState.Loading, structuralEqualityPolicy())

    internal val facetsState: MutableState<NetworkDataState<SearchFacetsResponse>> =
        mutableStateOf(NetworkDataState.Loading, structuralEqualityPolicy())

    fun requestMarkets() {
        marketsJob?.cancel()
        // The launched coroutine is the scope for the collector and its requests, so cancelling
        // marketsJob also stops any request in flight.
        marketsJob = viewModelScope.launch {
            requestMarketsFlow(this, accountProvider, serviceRequestHandler)
        }
    }

    fun requestFacets() {
        facetsJob?.cancel()
        facetsJob = viewModelScope.launch {
            val scope = this
            // Every account emission triggers a new facets request
            var requestJob: Job? = null
            // Filter values are read when each account value arrives, not when the builder
            // changes; if searchFilterBuilder is null, text, security type and market names are
            // all sent as null.
            accountProvider.currentAccount.collectFlow(scope) { account ->
                val exceptionHandler = FacetsExceptionHandler(
                    scope = scope,
                    controller = this@SearchFilterDefaultController
                )
                requestJob?.cancel()
                requestJob = scope.launch {
                    facetsNetworkRequest(
                        serviceRequestHandler,
                        SearchFacetsRequest(account?.rowId ?: "", searchFilterBuilder?.searchText?.text, searchFilterBuilder?.securityType, searchFilterBuilder?.defaultBuilder?.getFacets()?.filterIsInstance<SearchFacetsResponse.Market>()?.map { it.marketName }),
                        exceptionHandler,
                        scope,
                    )
                }
            }
        }
    }
}
