/*
 * Holds the Compose states for the cash account screen and starts the coroutines that fill them,
 * each on viewModelScope. fetchAvailableForTrading and refresh keep every running collection in
 * its own Job field and cancel it before launching a replacement, so at most one collection per
 * state runs at a time. Each collector is given the launching scope and this view model. The two
 * permission flags are read once when the view model is built.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAvailableResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CashAccountViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    val cashAccountProvider: CashAccountProvider,
    val permissionProvider: PermissionProvider,
) : ViewModel() {

    /**
     * Each Job is replaced on relaunch; cancelling the old one first stops a stale collection from
     * writing into the same state after the new one starts.
     */
    var availableForTradingJob: Job? = null
    var historyJob: Job? = null
    var freeBrokerageJob: Job? = null
    var accountJob: Job? = null

    val availableForTradingState = mutableStateOf<NetworkDataState<PortfolioAvailableResponse>>(
        NetworkDataState.Loading
    )

    val freeBrokerageState = mutableStateOf<NetworkDataState<CashAccountFreeBrokerageResponse>>(
        NetworkDataState.Loading
    )

    /**
     * Holds a Boolean rather than the history response; HistoryRequest and HistoryExceptionHandler
     * map every state to whether the response has any rows.
     */
    val historyState = mutableStateOf<NetworkDataState<Boolean>>(
        NetworkDataState.Loading
    )

    /**
     * This state copies whatever cashAccountProvider.state emits.
     */
    val accountState = mutableStateOf<NetworkDataState<CashAccountBalancesResponse>>(NetworkDataState.Loading)

    /**
     * The flow emits once and Eagerly starts it right away in viewModelScope, so the value reads
     * false until hasPermission returns and stays false if it never does.
     */
    val hasCreateAccountPermission: StateFlow<Boolean> = flow {
        emit(permissionProvider.hasPermission(PermissionType.CASH_ACCOUNT_CREATION))
    }.stateIn(viewModelScope, SharingStarted.Companion.Eagerly, false)

    val hasConvertCurrencyPermission: StateFlow<Boolean> = flow {
        emit(permissionProvider.hasPermission(PermissionType.CASH_CURRENCY_EXCHANGE))
    }.stateIn(viewModelScope, SharingStarted.Companion.Eagerly, false)

    fun fetchAvailableForTrading() {
        // Cancelling first means repeated calls never leave two collectors on the current account.
        availableForTradingJob?.cancel()
        availableForTradingJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this, AvailableForTradingCollector(this, this@CashAccountViewModel))
        }
    }

    // Only fetches the data that has not been loaded successfully yet
    fun refresh(screenControls: ScreenControls) {
        // This runs on every refresh, unlike the blocks below, which are guarded.
        cashAccountProvider.refresh(retry = false)

        // Loading and Error both count as not loaded; only a Success skips the relaunch.
        if (freeBrokerageState.value !is NetworkDataState.Success) {
            freeBrokerageJob?.cancel()
            freeBrokerageJob = viewModelScope.launch {
                accountProvider.currentAccount.collectFlow(this, FreeBrokerageCollector(this, this@CashAccountViewModel))
            }
        }

        if (historyState.value !is NetworkDataState.Success) {
            historyJob?.cancel()
            historyJob = viewModelScope.launch {
                accountProvider.currentAccount.collectFlow(this, HistoryCollector(this, this@CashAccountViewModel))
            }
        }

        // The collection copies every state the provider emits into accountState.
        if (accountState.value !is NetworkDataState.Success) {
            accountJob?.cancel()
            accountJob = viewModelScope.launch {
                cashAccountProvider.state.collectFlow(this) { state ->
                    accountState.value = state
                }
            }
        }
    }
}
