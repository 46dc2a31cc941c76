/*
 * Drives the add-cash-account screen: it loads the currencies an account can be opened in and,
 * when one is picked, sends a create request for it. Each public method cancels its previous job
 * and launches a block that collects the current account; every emitted account makes a nested
 * collector launch a request block in that coroutine's scope. The fetch path reports through
 * state, while the selection path reports through the ScreenControls in controls, which
 * onCurrencySelected sets first.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse.Row
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountCreatableCurrenciesRequest
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountCreateCurrencyRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AddCashAccountViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val cashAccountProvider: CashAccountProvider,
) : ViewModel() {

    /**
     * Starts as Loading so the screen shows a loader before any fetch result arrives; only the
     * fetch path writes it, through updateState.
     */
    val state = mutableStateOf<NetworkDataState<CashAccountCreatableCurrenciesResponse>>(NetworkDataState.Loading)

    /**
     * Overwritten by each onCurrencySelected call and read by the selection loading, error,
     * success and exception blocks; being lateinit, reading it before the first selection throws.
     */
    lateinit var controls: ScreenControls

    internal var currencySelectionJob: Job? = null
    internal var fetchJob: Job? = null

    fun fetchCurrencies() {
        // Cancelling first means a repeated call replaces the running fetch instead of leaving two
        // account collections that both write state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            FetchCurrenciesCollectionBlock(model = this@AddCashAccountViewModel)(this)
        }
    }

    fun onCurrencySelected(screenControls: ScreenControls, item: Row) {
        // Stored before launching because every selection block, the exception handler included,
        // reads model.controls.
        controls = screenControls
        currencySelectionJob?.cancel()
        currencySelectionJob = viewModelScope.launch {
            SelectCurrencyCollectionBlock(item, model = this@AddCashAccountViewModel)(this)
        }
    }

    internal fun updateState(state: NetworkDataState<CashAccountCreatableCurrenciesResponse>) {
        this.state.value = state
    }

    // Starts the account creation request for the selected currency once an account is available
    class CurrencySelectedCollector(
        private val scope: CoroutineScope,
        private val row: Row,
        private val model: AddCashAccountViewModel
    ) : FlowCollector<AccountsResponse.Row> {
        override suspend fun emit(value: AccountsResponse.Row) {
            when (value) {
                null -> {
                }
                else -> {
                    // The handler is passed into the request block, which calls handleException
                    // itself for exceptions it catches, ending in an Error(null) state for this
                    // row.
                    val exceptionHandler = SelectCurrencyExceptionHandler(CoroutineExceptionHandler.Key, scope, model, row)
                    val request = CashAccountCreateCurrencyRequest(value.rowId, row.currency)
                    // Launched in the collecting coroutine's scope, so each account emission sends
                    // its own request and cancelling currencySelectionJob cancels it.
                    scope.launch(exceptionHandler) {
                        SelectCurrencyRequestBlock(
                            row,
                            model.serviceRequestHandler,
                            request,
                            exceptionHandler,
                            scope,
                            model = model
                        )()
                    }
                }
            }
        }
    }

    // Fetches the currencies an account can be opened in once an account is available
    class CreatableCurrenciesCollector(
        private val scope: CoroutineScope,
        private val model: AddCashAccountViewModel,
    ) : FlowCollector<AccountsResponse.Row> {
        override suspend fun emit(value: AccountsResponse.Row) {
            when (value) {
                null -> {
                }
                else -> {
                    // Built per account emission; the request block calls it directly for caught
                    // failures, which ends in state Error(null).
                    val exceptionHandler = FetchCurrenciesExceptionHandler(CoroutineExceptionHandler.Key, scope, model)
                    val request = CashAccountCreatableCurrenciesRequest(value.rowId)
                    scope.launch(exceptionHandler) {
                        FetchCurrenciesRequestBlock(
                            model.serviceRequestHandler,
                            request,
                            exceptionHandler,
                            scope,
                            model = model
                        )()
                    }
                }
            }
        }
    }
}
