/*
 * Holds the portfolio history list, its paging position and one transaction detail as Compose
 * state, and fills them from network requests. fetchHistory and fetchTransactionDetail each cancel
 * their previous job and collect the current account, handing a collector this view model.
 * requestHistory and requestTransactionDetail send a request, decode the body and pass a Loading,
 * Success or Error state to processHistory or setDetailState. processHistory merges each page into
 * transactions and updates the pagination state that requestMoreHistory checks before fetching
 * again. Errors marked as session expiry or maintenance go to the request handler's errorHandler
 * when one is set.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterBuilder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class PortfolioHistoryViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) : ViewModel() {
    /**
     * Gathers rows across pages; once the history state is Success, later pages are only appended
     * here and the state value is not replaced.
     */
    val transactions = mutableStateListOf<Any>()
    /**
     * Starts as Loading, so the screen shows progress before the first response arrives.
     */
    val portfolioHistoryState = mutableStateOf<NetworkDataState<List<Any>>>(NetworkDataState.Loading)
    val portfolioTransactionDetailState = mutableStateOf<NetworkDataState<PortfolioTransactionDetailResponse>>(NetworkDataState.Loading)
    /**
     * Written here only in processHistory's success branch; paginationState below is the read-only
     * view the rest of the class reads.
     */
    internal val portfolioHistoryPaginationState = mutableStateOf(PaginationState.Id())
    val paginationState: PaginationState.Id
        get() = portfolioHistoryPaginationState.value
    /**
     * Each fetch cancels the job stored here before launching, so these methods leave at most one
     * history collection and one detail collection running.
     */
    private var portfolioHistoryJob: Job? = null
    private var portfolioTransactionJob: Job? = null
    @JvmField var filterBuilder = PortfolioHistoryFilterBuilder()

    fun fetchHistory() {
        portfolioHistoryJob?.cancel()
        portfolioHistoryJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this, PortfolioHistoryCollector(this@launch, this@PortfolioHistoryViewModel))
        }
    }

    /** Loads the next page when the list nears its end, unless the last page is in. */
    fun requestMoreHistory() {
        // isIdle comes from PaginationState; when it is false the call is dropped, not queued, so
        // repeated calls during a load start nothing new.
        if (paginationState.isIdle) fetchHistory()
    }

    fun fetchTransactionDetail(transactionId: String) {
        // Uses its own job, so opening a detail does not cancel a running history load, and the
        // reverse.
        portfolioTransactionJob?.cancel()
        portfolioTransactionJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this, TransactionDetailCollector(this@launch, transactionId, this@PortfolioHistoryViewModel))
        }
    }

    /**
     * Maps one request state onto the list state; requestHistory calls it with Loading before each
     * request and with Success or Error after, and HistoryRequestExceptionHandler calls it with
     * Error(null).
     */
    internal suspend fun processHistory(portfolioHistoryDataState: NetworkDataState<PortfolioHistoryResponse>) {
        // In onSuccess, isFirstPage is read before the pagination state is replaced with
        // nextPageId, so it refers to the request just answered. The page counts as last when
        // nextPageId is null or it holds fewer than MAX_PER_PAGE rows: 20 rows with a next id keep
        // paging open, while 12 rows, or 20 rows with no next id, mark the last page.
        portfolioHistoryDataState.process(
            onLoading = {
                when (portfolioHistoryState.value is NetworkDataState.Success<*>) {
                    // With a list already shown and isPageNull false, Success is kept so existing
                    // rows stay visible while a further page loads; with isPageNull true, or from
                    // any other state, the state becomes Loading.
                    true -> when (paginationState.isPageNull) {
                        true -> portfolioHistoryState.value = NetworkDataState.Loading
                        false -> {}
                    }

                    else -> portfolioHistoryState.value = NetworkDataState.Loading
                }
            },
            onError = {
                portfolioHistoryState.value = NetworkDataState.Error(it)
            },
            onSuccess = {
                val isFirstPage = paginationState.isPageNull
                val nextPageId = it.nextPageId
                val rows = it.rows
                val isLastPage = (nextPageId?.let { false } ?: true) || rows.count() < MAX_PER_PAGE
                portfolioHistoryPaginationState.value = PaginationState.Id(
                    page = nextPageId,
                    lastPageLoaded = isLastPage,
                    loadingNextPage = false
                )
                if (portfolioHistoryState.value is NetworkDataState.Success<*>) {
                    // An already shown list just grows; the Success state is left in place.
                    transactions.addAll(rows)
                } else {
                    // Coming from Loading or Error: on a first-page load old rows are dropped so a
                    // reload does not duplicate them, while a retried later page keeps them.
                    if (isFirstPage) transactions.clear()
                    transactions.addAll(rows)
                    // Switching to Success here sends the next page down the append branch above.
                    portfolioHistoryState.value = NetworkDataState.Success(transactions)
                }
            }
        )
    }

    /**
     * Session expiry or maintenance goes only to the handler's errorHandler and sets no Error
     * state; any other error, or any error when no errorHandler is set, becomes an Error history
     * state.
     */
    private suspend fun processHistoryError(serviceRequestHandler: ServiceRequestHandler, it: BoleroServiceError) {
        serviceRequestHandler.errorHandler?.let { errorHandler ->
            when (it.isSessionExpiredOrMaintenance()) {
                true -> errorHandler(it)
                false -> processHistory(NetworkDataState.Error(it))
            }
        } ?: processHistory(NetworkDataState.Error(it))
    }

    /**
     * Same routing as processHistoryError, but ending in the detail state.
     */
    private fun processDetailError(serviceRequestHandler: ServiceRequestHandler, it: BoleroServiceError) {
        serviceRequestHandler.errorHandler?.let { errorHandler ->
            when (it.isSessionExpiredOrMaintenance()) {
                true -> errorHandler(it)
                false -> setDetailState(NetworkDataState.Error(it))
            }
        } ?: setDetailState(NetworkDataState.Error(it))
    }

    /**
     * Runs one history request in the given scope: Loading first, then Success or Error through
     * processHistory. Exceptions caught below are passed to errorHandler by hand, since a caught
     * exception never reaches the handler given to launch.
     */
    fun requestHistory(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        viewModelScope: CoroutineScope,
        errorHandler: CoroutineExceptionHandler
    ) {
        viewModelScope.launch(errorHandler) {
            processHistory(NetworkDataState.Loading)
            try {
                val result = with(serviceRequestHandler) { normalDispatcher.request(request) }
                // A null body throws here and ends in the last catch below, which hands it to
                // errorHandler.
                val body = result.body!!.string()
                when {
                    result.isSuccessful -> {
                        when {
                            // An empty success body is decoded as an empty JSON object, so the
                            // response takes its default values; a field without a default raises
                            // MissingFieldException, which the outer catch handles.
                            body.isEmpty() -> processHistory(
                                NetworkDataState.Success(
                                    serviceRequestHandler.json.decodeFromString(
                                        PortfolioHistoryResponse.serializer(),
                                        "{}"
                                    )
                                )
                            )

                            else -> try {
                                processHistory(
                                    NetworkDataState.Success(
                                        serviceRequestHandler.json.decodeFromString(
                                            PortfolioHistoryResponse.serializer(),
                                            body
                                        )
                                    )
                                )
                            } catch (e: CancellationException) {
                                // Left to the outer handler, which ignores cancellation
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to PortfolioHistoryResponse")
                                // A success body that fails to decode becomes an error carrying
                                // only the HTTP status code.
                                processHistoryError(serviceRequestHandler, BoleroServiceError(status = result.code))
                            }
                        }
                    }

                    else -> try {
                        // Error bodies are decoded as BoleroServiceError; a missing status is
                        // filled from the HTTP code, so a 503 response without a status field
                        // yields status 503.
                        processHistoryError(
                            serviceRequestHandler,
                            serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), body)
                                .also { if (it.status == null) it.status = result.code }
                        )
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                        // If the error body cannot be decoded either, only the HTTP code is kept.
                        processHistoryError(serviceRequestHandler, BoleroServiceError(status = result.code))
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                // MissingFieldException is caught before Exception so it gets its own log line;
                // both end in errorHandler.
                errorHandler.handleException(viewModelScope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request leaves the state untouched
            } catch (e: Exception) {
                // Any other failure, such as an exception from the dispatcher or a null body, ends
                // here.
                Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                errorHandler.handleException(viewModelScope.coroutineContext, e)
            }
        }
    }

    /**
     * Mirrors requestHistory for a single transaction, writing through setDetailState; with no
     * pagination, each Success replaces the previous detail.
     */
    fun requestTransactionDetail(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        viewModelScope: CoroutineScope,
        errorHandler: CoroutineExceptionHandler
    ) {
        viewModelScope.launch(errorHandler) {
            setDetailState(NetworkDataState.Loading)
            try {
                val result = with(serviceRequestHandler) { normalDispatcher.request(request) }
                // As in requestHistory, a null body throws and reaches the last catch below.
                val body = result.body!!.string()
                when {
                    result.isSuccessful -> {
                        when {
                            // Empty body decodes as an empty JSON object; a required field without
                            // a default throws MissingFieldException to the outer catch.
                            body.isEmpty() -> setDetailState(
                                NetworkDataState.Success(
                                    serviceRequestHandler.json.decodeFromString(
                                        PortfolioTransactionDetailResponse.serializer(),
                                        "{}"
                                    )
                                )
                            )

                            else -> try {
                                setDetailState(
                                    NetworkDataState.Success(
                                        serviceRequestHandler.json.decodeFromString(
                                            PortfolioTransactionDetailResponse.serializer(),
                                            body
                                        )
                                    )
                                )
                            } catch (e: CancellationException) {
                                // Left to the outer handler, which ignores cancellation
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to PortfolioTransactionDetailResponse")
                                // Undecodable success bodies become an error carrying only the
                                // HTTP code.
                                processDetailError(serviceRequestHandler, BoleroServiceError(status = result.code))
                            }
                        }
                    }

                    else -> try {
                        // A missing status in the decoded error is filled from the HTTP code.
                        processDetailError(
                            serviceRequestHandler,
                            serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), body)
                                .also { if (it.status == null) it.status = result.code }
                        )
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                        processDetailError(serviceRequestHandler, BoleroServiceError(status = result.code))
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                // Forwarded by hand, since the exception was caught and would not reach the launch
                // handler.
                errorHandler.handleException(viewModelScope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request leaves the state untouched
            } catch (e: Exception) {
                Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                errorHandler.handleException(viewModelScope.coroutineContext, e)
            }
        }
    }

    /**
     * Also used by TransactionDetailRequestExceptionHandler to post Error(null) after a failed
     * request.
     */
    fun setDetailState(state: NetworkDataState<PortfolioTransactionDetailResponse>) {
        portfolioTransactionDetailState.value = state
    }

    companion object {
        /**
         * A page with fewer rows than this marks the end of the history.
         */
        const val MAX_PER_PAGE = 20
    }
}
