/*
 * Holds the order book screen's state as a Compose-observable Boolean NetworkDataState, written by
 * this package's request code and exception handler, along with the request handler and providers
 * that code reads.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class OrderBookViewModel(
    @JvmField internal val serviceRequestHandler: ServiceRequestHandler,
    internal val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    internal val orderProvider: OrderProvider,
) : ViewModel() {
    internal var fetchJob: Job? = null

    /**
     * State starts as Loading and can only be set within the module; because it is backed by
     * mutableStateOf, Compose readers see each new value.
     */
    var state by mutableStateOf<NetworkDataState<Boolean>>(NetworkDataState.Loading)
        internal set
}
