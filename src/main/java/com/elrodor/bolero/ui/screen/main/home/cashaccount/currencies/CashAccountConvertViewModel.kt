/*
 * Backs the cash account currency conversion screen: it loads the lists of source and target
 * currencies, streams the account's transferable balance, and submits a conversion for signing.
 * Each load collects accountProvider.currentAccount and sends a request for the row it gets. Each
 * job is cancelled before it is relaunched, so only one of each kind runs. bindControls must run
 * before submit, since it sets the lateinit controls and signNavigator that submit's callbacks
 * use. ConversionBuilder holds the chosen currencies and the entered amounts, and the top-level
 * requestConversion writes rates into both the builder and conversionState.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountConvertCurrenciesRequest
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountConvertRequest
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountSubmitConversionRequest
import com.elrodor.bolero.data.model.requests.streaming.cashaccount.CashAccountTransferBalanceRequest
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConversionResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.networkRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CashAccountConvertViewModel(
    @JvmField
    internal val serviceRequestHandler: ServiceRequestHandler,
    internal val accountProvider: AccountProvider,
) : ViewModel() {

    // Variables
    @JvmField
    val conversionBuilder = ConversionBuilder(viewModelScope, ConversionRequestCallback(this))
    /**
     * Set only by bindControls; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    internal lateinit var signNavigator: SignNavigator
    private var fetchFromCurrenciesJob: Job? = null
    private var fetchToCurrenciesJob: Job? = null
    private var fetchBalanceJob: Job? = null
    internal var currenciesJob: Job? = null
    private var submitJob: Job? = null

    // States
    val fromCurrenciesState = mutableStateOf<NetworkDataState<CashAccountConvertCurrenciesResponse>>(NetworkDataState.Loading)
    val toCurrenciesState = mutableStateOf<NetworkDataState<CashAccountConvertCurrenciesResponse>>(NetworkDataState.Loading)
    /**
     * Written from several places: StreamingRequestStarter sets Loading, BalanceResponseCollector
     * sets Success or Error, and both the timeout watcher and StreamingExceptionHandler set
     * Error(null).
     */
    val balanceState = mutableStateOf<NetworkDataState<CashAccountTransferBalanceResponse>>(NetworkDataState.Loading)
    val conversionState = mutableStateOf<NetworkDataState<CashAccountConversionResponse>>(NetworkDataState.Loading)

    /**
     * The currencies a conversion can start from; null until they are loaded. It recomputes
     * whenever fromCurrenciesState changes.
     */
    val fromCurrencyOptions: State<List<String>?> =
        derivedStateOf {
            fromCurrenciesState.value.asSuccess()?.data?.rows?.map { it.currency }
        }

    /**
     * Stays null while toCurrenciesState is Loading or Error, and also when a loaded response has
     * no rows list.
     */
    val toCurrencyOptions: State<List<String>?> = derivedStateOf {
        toCurrenciesState.value.asSuccess()?.data?.rows?.map { it.currency }
    }

    /**
     * Calling it again replaces controls and navigator and reruns fetchFirstRates, which skips
     * whatever has already loaded.
     */
    fun bindControls(controls: ScreenControls
    ) {
        this.controls = controls
        this.signNavigator = SignNavigator(controls)
        fetchFirstRates()
    }

    private fun fetchFirstRates() {
        // Both lists are refetched together unless the builder already holds a successful currency
        // pair. initializeCurrencies sets that pair only after both lists succeed, so one failed
        // list makes both reload.
        if (conversionBuilder.currencyState.value !is NetworkDataState.Success<*>) {
            fetchFromCurrencies()
            fetchToCurrencies()
        }

        // A new balance stream starts whenever the balance is Loading or Error, including after a
        // timeout.
        if (balanceState.value !is NetworkDataState.Success<*> && balanceState.value !is NetworkDataState.Success<*>) {
            fetchBalance()
        }
    }

    fun submit() {
        // Cancelling the previous job also stops its account collection, so an earlier collector
        // cannot send a second conversion.
        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            // The request takes the builder's currencies and the parsed typed amount as they are
            // at the moment each account row arrives.
            accountProvider.currentAccount.collectFlow(this) { row ->
                val request = CashAccountSubmitConversionRequest(
                    row.rowId,
                    conversionBuilder.fromCurrency,
                    conversionBuilder.toCurrency,
                    AmountFormatter.parseAmount(conversionBuilder.fromValue.text),
                    null,
                    "",
                )
                // Loading shows the loader dialog, and both error and success dismiss it. A
                // success opens the sign screen with the returned registration id and
                // SIGN_REQUEST_CODE.
                serviceRequestHandler.networkRequest(this@launch, request) { state ->
                    state.process(
                        onLoading = { controls.loadingController.showDialog() },
                        onError = {
                            controls.loadingController.dismissDialog()
                            controls.messageController.show(it.toBoleroMessage(controls.resources))
                        },
                        onSuccess = {
                            controls.loadingController.dismissDialog()
                            signNavigator.navigateToSign(
                                requestCode = SIGN_REQUEST_CODE,
                                registrationId = it.registrationId.value,
                                authorizationType = AuthorizationType.CASH_ACCOUNT,
                            )
                        },
                    )
                }
            }
        }
    }

    private fun fetchToCurrencies() {
        fetchToCurrenciesJob?.cancel()
        fetchToCurrenciesJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this) { row ->
                val request = CashAccountConvertCurrenciesRequest(row.rowId, CashAccountConvertCurrenciesRequest.Type.TO)
                serviceRequestHandler.networkRequest(this@launch, request) {
                    // Every state the request emits, including Loading and Error, replaces the
                    // stored list state. initializeCurrencies then returns early unless both lists
                    // are Success.
                    toCurrenciesState.value = it
                    initializeCurrencies()
                }
            }
        }
    }

    private fun fetchFromCurrencies() {
        fetchFromCurrenciesJob?.cancel()
        fetchFromCurrenciesJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this) { row ->
                val request = CashAccountConvertCurrenciesRequest(row.rowId, CashAccountConvertCurrenciesRequest.Type.FROM)
                serviceRequestHandler.networkRequest(this@launch, request) {
                    fromCurrenciesState.value = it
                    // Initializing needs both lists, so whichever list arrives last does it.
                    initializeCurrencies()
                }
            }
        }
    }

    private fun fetchBalance() {
        fetchBalanceJob?.cancel()
        fetchBalanceJob = viewModelScope.launch {
            // Launching the timeout and stream coroutines in this scope makes them children of
            // fetchBalanceJob, so cancelling that job stops both.
            val scope = this
            accountProvider.currentAccount.collectFlow(scope) { row ->
                val request = CashAccountTransferBalanceRequest(row.rowId)
                // Marks the balance as failed when no update arrives in time
                val timeoutJob = scope.launch {
                    StreamingTimeoutWatcher(this@CashAccountConvertViewModel).run()
                }
                // The exception handler turns an exception from the stream into an Error balance.
                // The timeout job is passed in so that the first update cancels it.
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

    /**
     * Sets the default currencies once both lists have loaded.
     */
    internal suspend fun initializeCurrencies() {
        // For example, with FROM loaded and TO still Loading, the FROM callback returns at the
        // next line, and the later TO callback does the setup.
        val from = fromCurrenciesState.value.asSuccess()?.data ?: return
        val to = toCurrenciesState.value.asSuccess()?.data ?: return
        // The currency state is set first, so a later fetchFirstRates sees Success and does not
        // refetch the lists.
        conversionBuilder.setCurrencyState(NetworkDataState.Success(Pair(from, to)))
        conversionBuilder.applyInitialCurrencies(Pair(from, to))
    }

    fun onFromValueChanged(value: TextFieldValue) {
        // The field keeps the raw text as typed, and only the parsed number is passed on, as the
        // from amount.
        conversionBuilder.setFromValue(value)
        conversionBuilder.onValuesChanged(fromValue = AmountFormatter.parseAmount(value.text))
    }

    fun onToValueChanged(value: TextFieldValue) {
        // Mirrors onFromValueChanged, passing the parsed number as the to amount.
        conversionBuilder.setToValue(value)
        conversionBuilder.onValuesChanged(toValue = AmountFormatter.parseAmount(value.text))
    }

    companion object {
        /** The request code the sign screen hands back for a conversion. */
        const val SIGN_REQUEST_CODE = 1446489
    }
}

/**
 * Requests the rate for the chosen currencies, and the converted amount when one side is given.
 */
internal suspend fun requestConversion(viewModel: CashAccountConvertViewModel, fromAmount: Double?, toAmount: Double?) {
    val builder = viewModel.conversionBuilder
    // The collection runs in viewModelScope, so it is not tied to the coroutine that called this
    // function.
    viewModel.accountProvider.currentAccount.collectFlow(viewModel.viewModelScope) { row ->
        val request = CashAccountConvertRequest(row.rowId, builder.fromCurrency, builder.toCurrency, fromAmount, toAmount)
        viewModel.serviceRequestHandler.networkRequest(viewModel.viewModelScope, request) {
            // The builder and conversionState receive the same state, so both see Loading, Error
            // and Success alike.
            builder.setConversionState(it)
            viewModel.conversionState.value = it
            // The side the user left empty gets the converted amount, as ConversionRequestExceptionHandler's success writes it.
            it.asSuccess()?.data?.takeIf { fromAmount != null || toAmount != null }?.let { answer ->
                if (fromAmount == null) builder.setFromValue(AmountFormatter.formatAmount(answer.fromCurrency.value, DecimalConfig.Price.NoDecimal).let { t -> TextFieldValue(t, TextRange(t.length)) })
                if (toAmount == null) builder.setToValue(AmountFormatter.formatAmount(answer.toCurrency.value, DecimalConfig.Price.NoDecimal).let { t -> TextFieldValue(t, TextRange(t.length)) })
            }
        }
    }
}
