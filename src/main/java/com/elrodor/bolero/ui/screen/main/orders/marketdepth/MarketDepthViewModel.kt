/*
 * Holds the market depth screen state and owns the one coroutine that collects it.
 * fetchMarketDepth replaces any earlier collection, and the stream, collector, timeout and error
 * handler all write into marketDepthState.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.state.MarketDepthUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MarketDepthViewModel(
    @JvmField
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
) : ViewModel() {

    @JvmField
    var marketDepthJob: Job? = null

    /**
     * Compose state read by the UI; it starts as Loading before any fetch.
     */
    val marketDepthState =
        mutableStateOf<NetworkDataState<MarketDepthUiState>>(NetworkDataState.Loading)

    fun fetchMarketDepth(iwNotation: String) {
        // Cancelling the old job first also ends its stream and timeout, because their supervisor
        // is a child of that job, so an earlier notation stops writing the state.
        cancelMarketDepthJob()
        marketDepthJob = viewModelScope.launch {
            collectMarketDepth(this@MarketDepthViewModel, iwNotation)
        }
    }

    private fun cancelMarketDepthJob() {
        marketDepthJob?.cancel()
        marketDepthJob = null
    }
}
