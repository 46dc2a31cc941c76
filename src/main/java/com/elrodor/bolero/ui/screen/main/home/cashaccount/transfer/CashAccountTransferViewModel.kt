package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds each request's outcome as Compose state so the screen recomposes when it changes. All four
 * states start as Loading rather than null.
 */
class CashAccountTransferViewModel(
    internal val serviceRequestHandler: ServiceRequestHandler,
    private val permissionProvider: PermissionProvider,
    internal val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
) : ViewModel() {

    lateinit var screenControls: ScreenControls
    lateinit var navigator: SignNavigator

    var externalState by mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
        private set

    var cashOutState by mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
        private set

    var portfolioState by mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
        private set

    var balanceState by mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
        private set

    /**
     * Null means no external row has been selected yet.
     */
    var selectedRowState by mutableStateOf<NetworkDataState<CashAccountExternalResponse.Row>?>(null)

    private var fetchExternalJob: Job? = null
    private var cashOutJob: Job? = null
    private var balanceJob: Job? = null
    private var transferJob: Job? = null

    /**
     * The already-loaded check runs inside the coroutine. The call is not tracked by a job, so
     * repeated calls can overlap. A failure is stored in the state so the screen can show it.
     */
    fun initCashOut(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            if (cashOutState is NetworkDataState.Success && forceRefresh.not()) return@launch
            CashAccountTransferService.getCashOut(serviceRequestHandler).handle(
                onSuccess = { setCashOutState(it) },
                onFailure = { networkDataState, throwable ->
                    setCashOutState(networkDataState)
                },
            )
        }
    }

    fun fetchExternal(forceRefresh: Boolean) {
        // Skips only when both results are loaded. If either one is missing, both are requested
        // again.
        if (externalState is NetworkDataState.Success && cashOutState is NetworkDataState.Success && forceRefresh.not()) {
            return
        }
        // Cancelling the previous fetch stops an older response from overwriting a newer one.
        fetchExternalJob?.cancel()
        fetchExternalJob = viewModelScope.launch {
            // Data that already loaded stays visible during a refresh. Only a state without a
            // result goes back to Loading.
            if (externalState !is NetworkDataState.Success) setExternalState(NetworkDataState.Loading)
            if (cashOutState !is NetworkDataState.Success) setCashOutState(NetworkDataState.Loading)
            // Both requests run concurrently. Awaiting both keeps this job alive until they
            // finish, so cancelling it stops both.
            val cashOutRequest = async {
                CashAccountTransferService.getCashOut(serviceRequestHandler).handle(
                    onSuccess = { setCashOutState(it) },
                    onFailure = { networkDataState, throwable ->
                        setCashOutState(networkDataState)
                    },
                )
            }
            val externalRequest = async {
                CashAccountTransferService.getExternal(serviceRequestHandler).handle(
                    onSuccess = { setExternalState(it) },
                    onFailure = { networkDataState, throwable ->
                        setExternalState(networkDataState)
                    },
                )
            }

            cashOutRequest.await()
            externalRequest.await()
        }
    }

    /**
     * Does nothing when the row has no account, the amount does not parse, or the balance has not
     * loaded yet, since the currency comes from the balance.
     */
    fun transfer(row: CashAccountExternalResponse.Row, amount: String, comment: String) {
        val parsedAmount = AmountFormatter.parseAmount(amount)
        val currency = (balanceState.asSuccess()?.data as CashAccountTransferBalanceResponse?)?.defaultClientCurrency
        val account = row.account
        if (account == null || parsedAmount == null || currency == null) return
        val amountValue = parsedAmount.toDouble()
        // Only the latest transfer call is kept. A successful post refreshes the balance.
        transferJob?.cancel()
        transferJob = viewModelScope.launch {
            CashAccountTransferService.postTransfer(
                serviceRequestHandler = serviceRequestHandler,
                accountId = account,
                amount = AmountFormatter.formatSpecialAmount(amountValue),
                comment = comment,
                currency = currency,
            ).handle(
                onSuccess = {
                    fetchBalance()
                },
                onFailure = { _, throwable -> },
            )
        }
    }

    /**
     * Cancelling the previous balance job also cancels the streaming and timeout coroutines
     * launched inside its scope.
     */
    private fun fetchBalance() {
        balanceJob?.cancel()
        balanceJob = viewModelScope.launch {
            fetchBalance(viewModel = this@CashAccountTransferViewModel)
        }
    }

    private fun setExternalState(state: NetworkDataState<*>) {
        externalState = state
    }

    private fun setCashOutState(state: NetworkDataState<*>) {
        cashOutState = state

    }

    /**
     * Internal so the streaming helpers in this package can report balance updates.
     */
    internal fun setBalanceState(state: NetworkDataState<*>) {
        balanceState = state
    }
}
