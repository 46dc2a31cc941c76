/*
 * Holds the order book filter screen's editable filter builder and the network state of its filter
 * form, both as Compose state so that readers recompose on change. fetchFilterForm starts
 * collection in a caller-supplied scope, and the module-internal helpers in this package write
 * state as the request progresses.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OrderBookFilterViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
) : ViewModel() {

    var filterBuilder by mutableStateOf(OrderBookFilterBuilder())

    /**
     * Starts as Loading. The setter is internal, so only code in this module, such as the request
     * helpers and the exception handler, replaces it.
     */
    var state by mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
        internal set
    private var fetchJob: Job? = null

    fun fetchFilterForm(scope: CoroutineScope) {
        // Cancelling the previous job means a repeated call restarts the fetch rather than running
        // a second one alongside it.
        fetchJob?.cancel()
        fetchJob = scope.launch {
            fetchFilterForm(this@OrderBookFilterViewModel)
        }
    }

    fun resetFilter() {
        filterBuilder = OrderBookFilterBuilder()
    }
}
