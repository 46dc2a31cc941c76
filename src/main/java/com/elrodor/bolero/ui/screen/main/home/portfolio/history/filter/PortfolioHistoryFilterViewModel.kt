/*
 * Holds the shared state of the filter screen: a PortfolioHistoryFilterBuilder for the form, a
 * Compose state for the form request that starts at Loading, and an optional Job. The request,
 * error and exception helpers in this package all write that state through updateState.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryFilterFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class PortfolioHistoryFilterViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
) : ViewModel() {

    /**
     * This is a var, so a replacement builder is only seen by code that reads the property again,
     * as BoleroHeaderActions does on each composition.
     */
    var filterBuilder: PortfolioHistoryFilterBuilder = PortfolioHistoryFilterBuilder()
    val state: MutableState<NetworkDataState<PortfolioHistoryFilterFormResponse>> = mutableStateOf(NetworkDataState.Loading)
    var job: Job? = null

    fun updateState(newState: NetworkDataState<PortfolioHistoryFilterFormResponse>) {
        // This is a plain assignment to the MutableState, so composables that read state pick up
        // the new value.
        state.value = newState
    }
}
