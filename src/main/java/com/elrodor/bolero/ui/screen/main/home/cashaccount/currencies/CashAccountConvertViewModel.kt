package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the currency lists and the streamed balance for a cash-account conversion. The
 * conversionBuilder gets a callback that points back to this view model.
 */
class CashAccountConvertViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) : ViewModel() {

    // Variables
    private val conversionBuilder = ConversionBuilder(viewModelScope, ConversionRequestCallback(this))
    private var screenControls: ScreenControls? = null
    private var signNavigator: SignNavigator? = null
    /**
     * Each fetch keeps its Job so that a repeat call cancels the running one before starting
     * again. At most one request of each kind runs at a time.
     */
    private var fetchFromCurrenciesJob: Job? = null
    private var fetchToCurrenciesJob: Job? = null
    private var fetchBalanceJob: Job? = null
    private var currenciesJob: Job? = null
    private var submitJob: Job? = null

    // States
    val fromCurrenciesState = mutableStateOf<NetworkDataState<CashAccountConvertCurrenciesResponse>>(NetworkDataState.Loading)
    val toCurrenciesState = mutableStateOf<NetworkDataState<CashAccountConvertCurrenciesResponse>>(NetworkDataState.Loading)
    val balanceState = mutableStateOf<NetworkDataState<CashAccountTransferBalanceResponse>>(NetworkDataState.Loading)

    /**
     * Groups the "from" currencies by convertFromCurrencyId. This is an empty map while
     * canConvertFrom returns null. It recomputes whenever fromCurrenciesState changes.
     */
    val fromCurrencyOptions: State<Map<Int, List<CashAccountCurrencyModel>>> =
        derivedStateOf {
            conversionBuilder.canConvertFrom(fromCurrenciesState.value)?.groupBy { it.convertFromCurrencyId }
                ?: emptyMap()
        }

    /**
     * Reads both toCurrenciesState and fromCurrencyOptions, so a change in either currency
     * response recomputes it.
     */
    val toCurrencyOptions: State<List<CashAccountCurrencyModel>> = derivedStateOf {
        conversionBuilder.canConvertTo(toCurrenciesState.value, fromCurrencyOptions.value)
    }

    /**
     * screenControls and signNavigator stay null until this runs. Calling it again only refetches
     * data that has not yet loaded successfully.
     */
    fun bindControls(controls: ScreenControls
    ) {
        this.screenControls = controls
        this.signNavigator = SignNavigator(controls)
        fetchFirstRates()
    }

    /**
     * The currency lists are refetched only while the builder defaults have not loaded
     * successfully.
     */
    private fun fetchFirstRates() {
        if (conversionBuilder.defaultsState.value !is NetworkDataState.Success<*>) {
            fetchFromCurrencies()
            fetchToCurrencies()
        }

        if (balanceState.value !is NetworkDataState.Success<*> && balanceState.value !is NetworkDataState.Success<*>) {
            fetchBalance()
        }
    }

    fun submit() {
        // Cancels the previous submission, so only the latest submit call stays running.
        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            conversionBuilder.submit()
        }
    }

    private fun fetchToCurrencies() {
        fetchToCurrenciesJob?.cancel()
        fetchToCurrenciesJob = viewModelScope.launch {
            val request = conversionBuilder.buildToCurrenciesRequest()
            serviceRequestHandler.performServiceRequest(request, toCurrenciesState)
        }
    }

    private fun fetchFromCurrencies() {
        fetchFromCurrenciesJob?.cancel()
        fetchFromCurrenciesJob = viewModelScope.launch {
            val request = conversionBuilder.buildFromCurrenciesRequest()
            serviceRequestHandler.performServiceRequest(request, fromCurrenciesState)
            // This runs in the same coroutine after performServiceRequest, so initialize only sees
            // a successful from-currencies response.
            fromCurrenciesState.onSuccess {
                conversionBuilder.initialize()
            }
        }
    }

    private fun fetchBalance() {
        fetchBalanceJob?.cancel()
        fetchBalanceJob = viewModelScope.launch {
            val scope = this
            // Every account emission starts a new timeout and request. Both are children of
            // fetchBalanceJob, so cancelling that job stops them.
            accountProvider.currentAccount.collectFlow(scope) { _ ->
                val request = StreamingTransferBalanceRequest()
                // If the defaults are not loaded, request data stays unset. Missing fields fall
                // back to an empty product and 0 ids.
                conversionBuilder.defaultsState.value.getOrNull()?.let {
                    request.baseArguments.data = CashAccountTransferBalanceRequestData(
                        accountProduct = it.data?.accountProduct.orEmpty(),
                        currencyId = it.data?.currencyId ?: 0,
                        accountIds = listOf(it.data?.accountId ?: 0)
                    )
                }
                // Marks the balance as failed when no update arrives in time
                val timeoutJob = scope.launch {
                    // This job goes to StreamingRequestStarter so that the first response can
                    // cancel it.
                    StreamingTimeoutWatcher(this@CashAccountConvertViewModel).run()
                }
                scope.launch(StreamingExceptionHandler(scope, this@CashAccountConvertViewModel)) {
                    StreamingRequestStarter(
                        serviceRequestHandler,
                        request,
                        timeoutJob,
                        this@CashAccountConvertViewModel
                    ).run()
                }
            }
        }
    }

    companion object
}
