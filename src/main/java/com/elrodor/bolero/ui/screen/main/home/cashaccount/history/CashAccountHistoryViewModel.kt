/*
 * Loads a paged cash-account transaction history, and the detail of one transaction, for whichever
 * account the provider currently emits, and publishes the results as Compose state. fetchHistory
 * collects the current account, builds a request from the filter builder and the stored page id,
 * and on each success either replaces or extends the shared transactions list. paginationState
 * carries the next page id between calls, so calling fetchHistory again fetches the following
 * page. fetchTransactionDetail runs on its own job and feeds transactionDetailState through
 * setTransactionDetailState.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.cashaccounts.AccountType
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountHistoryRequest
import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioTransactionDetailRequest
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.network.request.networkRequest
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CashAccountHistoryViewModel(
    @JvmField
    val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider
) : ViewModel() {

    /**
     * Each fetch cancels the job held here before launching a new one, so a new call stops the
     * earlier account collection and its request callbacks.
     */
    private var historyJob: Job? = null
    private var transactionDetailJob: Job? = null

    /**
     * The Success value of historyState wraps this list by reference, so appending to it reaches
     * observers without assigning historyState again; rows exposes it read-only.
     */
    private val transactions: SnapshotStateList<CashAccountHistoryResponse.Row> = SnapshotStateList()
    val rows: List<CashAccountHistoryResponse.Row> get() = transactions
    val historyState: MutableState<NetworkDataState<List<CashAccountHistoryResponse.Row>>> =
        mutableStateOf(NetworkDataState.Loading)
    val transactionDetailState: MutableState<NetworkDataState<PortfolioTransactionDetailResponse>> =
        mutableStateOf(NetworkDataState.Loading)
    val paginationState: MutableState<PaginationState.Id> = mutableStateOf(PaginationState.Id())

    @JvmField
    var filterBuilder: CashAccountHistoryFilterBuilder = CashAccountHistoryFilterBuilder()

    fun fetchHistory() {
        historyJob?.cancel()
        historyJob = viewModelScope.launch {
            // Local to one fetchHistory call, so each call treats its first account value as
            // continuing from the stored page id.
            var isFirstEmission = true
            accountProvider.currentAccount.collectFlow(this) { account ->
                // A later emission means the account changed, so paging starts again from the first page.
                val isContinuation = isFirstEmission
                if (!isFirstEmission) {
                    paginationState.value = PaginationState.Id()
                }
                isFirstEmission = false


                // The page size of 20 must match the 20 in the isLastPage check below. A null
                // accountFilter falls back to the current-account code. Each `as` cast throws if
                // its filter holds a non-null value of another type.
                val request = CashAccountHistoryRequest(
                    clientAccountId = account.rowId,
                    pageId = paginationState.value.page,
                    perPage = 20,
                    accountType = (filterBuilder.accountFilter.value as String?) ?: AccountType.CURRENT.code,
                    currency = filterBuilder.statusFilter.value as String?,
                    transactionType = filterBuilder.getCounterpartyText(),
                    securityType = filterBuilder.getReferenceText(),
                    communication = null,
                    amountFrom = filterBuilder.categoryFilter.value as Double?,
                    amountTo = filterBuilder.typeFilter.value as Double?,
                    transactionFrom = filterBuilder.getFromDate()?.timeInMillis,
                    transactionTo = filterBuilder.getToDate()?.timeInMillis,
                )

                serviceRequestHandler.networkRequest(this@launch, request) { state ->
                    state.process(
                        onLoading = {
                            // If we have pagination running right now, don't show loading state
                            if (historyState.value is NetworkDataState.Success && !paginationState.value.isPageNull) {
                                return@process
                            }

                            historyState.value = NetworkDataState.Loading
                        },
                        onError = {
                            historyState.value = NetworkDataState.Error(it)
                        },
                        onSuccess = {

                            // If we don't have a next page id OR if we don't have atleast 20 rows we have reached the end of pagination
                            val isLastPage = it.nextPageId == null || it.rows.size < 20
                            paginationState.value = PaginationState.Id(
                                it.nextPageId,
                                isLastPage,
                                false
                            )

                            // When we are fetching a page higher than the first page, we append the data to the existing transactions list
                            if (historyState.value is NetworkDataState.Success && isContinuation) {
                                // For the same account, each later page is appended to the same
                                // list, never replaced.
                                transactions.addAll(it.rows)
                            } else {
                                // The first load, a load after an error, or a changed account
                                // replaces the list and publishes it as Success, which later
                                // appends depend on.
                                transactions.clear()
                                transactions.addAll(it.rows)
                                historyState.value = NetworkDataState.Success(transactions)
                            }
                        }
                    )
                }
            }
        }
    }

    fun fetchTransactionDetail(transactionId: String) {
        transactionDetailJob?.cancel()
        transactionDetailJob = viewModelScope.launch {
            // Each account emission requests the same transaction again, using the new account's
            // rowId.
            accountProvider.currentAccount.collectFlow(this) {
                val request = PortfolioTransactionDetailRequest(it.rowId, transactionId)
                serviceRequestHandler.networkRequest(this@launch, request) { state ->
                    setTransactionDetailState(state)
                }
            }
        }
    }

    /**
     * Returns the page id and flags stored after the last successful history page, or the fresh
     * state after an account change.
     */
    fun getPaginationState(): PaginationState.Id {
        return paginationState.value
    }

    /**
     * All detail request states pass through here, and because it is public, callers can also set
     * the state directly.
     */
    fun setTransactionDetailState(transactionDetail: NetworkDataState<PortfolioTransactionDetailResponse>) {
        transactionDetailState.value = transactionDetail
    }

    companion object
}
