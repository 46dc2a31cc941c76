package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountExternalRequest
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountPendingTransfersRequest
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountSubmitTransferRequest
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountPendingTransfersResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.networkRequest
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds each request's outcome as Compose state so the screen recomposes when it changes. All four
 * states start as Loading rather than null.
 */
class CashAccountTransferViewModel(
    @JvmField
    internal val serviceRequestHandler: ServiceRequestHandler,
    internal val permissionProvider: PermissionProvider,
    internal val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
) : ViewModel() {

    lateinit var screenControls: ScreenControls
    lateinit var navigator: SignNavigator

    /** The structured communication to quote when transferring money in. */
    val externalState = mutableStateOf<NetworkDataState<String>>(NetworkDataState.Loading)

    /** The external accounts money can be transferred out to. */
    val cashOutState = mutableStateOf<NetworkDataState<List<CashAccountExternalResponse.Row>>>(NetworkDataState.Loading)

    /** The transfers out that are still pending. */
    val portfolioState = mutableStateOf<NetworkDataState<CashAccountPendingTransfersResponse>>(NetworkDataState.Loading)

    val balanceState = mutableStateOf<NetworkDataState<CashAccountTransferBalanceResponse>>(NetworkDataState.Loading)

    /**
     * Null until the permission has been checked.
     */
    val isCashAccountManagementGranted = mutableStateOf<Boolean?>(null)

    /**
     * Null while the external accounts load. A failed load counts as true, so its error is shown
     * with the form's other states.
     */
    val hasExternalAccountState: State<Boolean?> = derivedStateOf {
        when (val state = cashOutState.value) {
            is NetworkDataState.Loading -> null
            is NetworkDataState.Error -> true
            is NetworkDataState.Success -> state.data.isNotEmpty()
        }
    }

    private var fetchExternalJob: Job? = null
    internal var cashOutJob: Job? = null
    internal var balanceJob: Job? = null
    private var transferJob: Job? = null

    /**
     * Loads the pending transfers and the transferable balance unless they are already loaded.
     * Without the cash-out permission nothing is fetched.
     */
    fun initCashOut(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            isCashAccountManagementGranted.value = permissionProvider.hasPermission(PermissionType.CASH_EXTERNAL_ACCOUNT_TRANSFER)
            if (isCashAccountManagementGranted.value != true) return@launch
            if (portfolioState.value !is NetworkDataState.Success || forceRefresh) {
                cashOutJob?.cancel()
                cashOutJob = viewModelScope.launch {
                    accountProvider.currentAccount.collectFlow(this) { row ->
                        serviceRequestHandler.networkRequest(this@launch, CashAccountPendingTransfersRequest(row.rowId)) {
                            portfolioState.value = it
                        }
                    }
                }
            }
            if (balanceState.value !is NetworkDataState.Success || forceRefresh) {
                fetchBalance()
            }
        }
    }

    fun fetchExternal(forceRefresh: Boolean) {
        // Skips only when both results are loaded.
        if (externalState.value is NetworkDataState.Success && cashOutState.value is NetworkDataState.Success && forceRefresh.not()) {
            return
        }
        // Cancelling the previous fetch stops an older response from overwriting a newer one.
        fetchExternalJob?.cancel()
        fetchExternalJob = viewModelScope.launch {
            var latestRequest = 0
            accountProvider.currentAccount.collectFlow(this) { row ->
                val requestId = ++latestRequest
                serviceRequestHandler.networkRequest(this@launch, CashAccountExternalRequest(row.rowId)) { state ->
                    // Both fields come from the same state, so they stay consistent; only the latest
                    // account's request writes them.
                    if (requestId == latestRequest) {
                        externalState.value = state.transform { ExternalResponseMapper()(it) }
                        cashOutState.value = state.transform { it.rows }
                    }
                }
            }
        }
    }

    /**
     * True when an external account can be chosen for a transfer out.
     */
    fun getHasValidSelectedExternalAccount(): Boolean =
        cashOutState.value.asSuccess()?.data?.isNotEmpty() == true

    /**
     * Does nothing without a selected account or when the amount does not parse.
     */
    fun prepareCashOut(row: CashAccountExternalResponse.Row?, amount: String, comment: String) {
        if (row == null) return
        transfer(row, amount, comment)
    }

    /**
     * Does nothing when the amount does not parse or the balance has not loaded yet, since the
     * currency comes from the balance. The transfer is then signed on the sign screen.
     */
    fun transfer(row: CashAccountExternalResponse.Row, amount: String, comment: String) {
        val parsedAmount = AmountFormatter.parseAmount(amount)
        val currency = balanceState.value.asSuccess()?.data?.defaultClientCurrency
        val account = row.account
        if (parsedAmount == null || currency == null) return
        val amountValue = parsedAmount.toDouble()
        // Only the latest transfer call is kept.
        transferJob?.cancel()
        transferJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this) { accountRow ->
                val request = CashAccountSubmitTransferRequest(accountRow.rowId, account, amountValue, comment, currency)
                serviceRequestHandler.networkRequest(this@launch, request) { state ->
                    state.process(
                        onLoading = { screenControls.loadingController.showDialog() },
                        onError = {
                            screenControls.loadingController.dismissDialog()
                            screenControls.messageController.show(it.toBoleroMessage(screenControls.resources))
                        },
                        onSuccess = {
                            screenControls.loadingController.dismissDialog()
                            navigator.navigateToSign(
                                requestCode = 1486489,
                                registrationId = it.registrationId.value,
                                authorizationType = AuthorizationType.CASH_ACCOUNT,
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * Cancelling the previous balance job also cancels the streaming and timeout coroutines
     * launched inside its scope.
     */
    internal fun fetchBalance() {
        balanceJob?.cancel()
        balanceJob = viewModelScope.launch {
            fetchBalance(viewModel = this@CashAccountTransferViewModel)
        }
    }

    /**
     * Internal so the streaming helpers in this package can report balance updates.
     */
    internal fun setBalanceState(state: NetworkDataState<CashAccountTransferBalanceResponse>) {
        balanceState.value = state
    }
}
