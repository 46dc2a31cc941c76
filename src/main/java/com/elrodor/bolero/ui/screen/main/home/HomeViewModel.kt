/*
 * Holds the home screen's portfolio summary as Compose state, along with the account, cash and
 * order providers, and starts the summary stream when asked. Each call to requestSummary replaces
 * the running job, and the launched RequestSummary collects the current account to drive updates.
 */
package com.elrodor.bolero.ui.screen.main.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val cashAccountProvider: CashAccountProvider,
    portfolioProvider: PortfolioProvider,
    val orderProvider: OrderProvider,
) : ViewModel() {
    /**
     * Starts as Loading. Because it is Compose state, the screen recomposes whenever the stream
     * writes to it.
     */
    var summaryState by mutableStateOf<NetworkDataState<PortfolioSummaryResponse>>(NetworkDataState.Loading)
    var summaryJob: Job? = null

    /** Restarts the summary stream of the current account; a new account starts a new stream. */
    fun requestSummary() {
        // Cancelling first means only one stream writes summaryState at a time.
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch { RequestSummary(this@HomeViewModel)(this) }
    }
}
