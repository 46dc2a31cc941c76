/*
 * Holds a Compose state for a PortfolioTransactionDetailResponse request, plus the request handler
 * and account provider that the fetch code reads through the view model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class HotspotHistoryDetailViewModel(
    @JvmField
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
) : ViewModel() {
    /**
     * Starts as Loading. networkRequest and NetworkRequestExceptionHandler write Loading, Success
     * or Error here, and Compose readers of value recompose on each write.
     */
    val state = mutableStateOf<NetworkDataState<PortfolioTransactionDetailResponse>>(NetworkDataState.Loading)
    var fetchJob: Job? = null
}
