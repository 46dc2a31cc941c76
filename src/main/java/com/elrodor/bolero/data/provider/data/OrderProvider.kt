/*
 * Keeps one StateFlow of order book data for the current account. refresh starts a coroutine that
 * follows the account flow and, for each non-null account, starts a stream that writes its
 * updates, errors and timeouts into the shared state. A new refresh cancels the previous request
 * job, and an account change cancels the previous stream. The state starts as Loading and is only
 * written inside this class.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.model.requests.streaming.orders.OrderBookRequest
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Provider for OrderBook data. Streams order book updates.
 */
class OrderProvider(
    dispatcher: CoroutineDispatcher,
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) {

    private val scope = CoroutineScope(dispatcher)

    private val mutableState = MutableStateFlow<NetworkDataState<OrderBookResponse>>(NetworkDataState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Holds the running refresh coroutine so that a later refresh can cancel it before starting
     * another.
     */
    private var requestJob: Job? = null

    fun refresh(force: Boolean) {
        // Without force, a refresh is skipped only while the data is already a Success; Loading
        // and Error both start a new request.
        if (force || state.value !is NetworkDataState.Success<*>) {
            requestJob?.cancel()
            mutableState.value = NetworkDataState.Loading
            requestJob = scope.launch {
                var accountJob: Job? = null
                accountProvider.currentAccount.collectFlow(this) { account ->
                    if (account == null) return@collectFlow
                    val request = OrderBookRequest(account.rowId, false)
                    // The previous account's stream stops, so it can't overwrite this one's state.
                    accountJob?.cancel()
                    accountJob = launch { streamOrderBook(this, request) }
                }
            }
        }
    }

    /**
     * Launches its timeout and stream coroutines in the given scope, so cancelling that scope
     * stops both; results land in the same shared state that refresh resets.
     */
    fun streamOrderBook(scope: CoroutineScope, request: OrderBookRequest) {
        serviceRequestHandler.apply {
            // Setup exception logging
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Dynatrace.reportError("Streaming network request exception", throwable)
                Timber.d(throwable, "NetworkRequest failed")
                // The handler runs after its coroutine has failed, so the Error write is launched
                // as a new coroutine in the given scope.
                scope.launch {
                    mutableState.value = NetworkDataState.Error(null)
                }
            }

            // Setup timeout
            val networkTimeoutJob = scope.launch {
                // If no update of any kind arrives within 60 seconds, the state becomes
                // Error(null); once the first update cancels this job, the stream is never timed
                // out.
                delay(60_000)
                Dynatrace.d()
                Timber.d("NetworkRequest timed out")
                mutableState.value = NetworkDataState.Error(null)
            }

            // Exceptions thrown here, and flow errors that catch passes on, both go to
            // exceptionHandler, which reports them and sets Error(null).
            scope.launch(exceptionHandler) {
                // Resets to Loading when the stream starts, in case an earlier stream left Error
                // or Success behind.
                mutableState.value = NetworkDataState.Loading

                // Streaming network call
                streamingDispatcher.subscribeWithModel<OrderBookResponse>(
                    this@apply,
                    request,
                    StreamingHandlerBindingModule.createStreamingUpdateHandler(OrderBookResponse::class.java, streamingDispatcher.json),
                ).catch { throwable ->
                    exceptionHandler.handleException(coroutineContext, throwable)
                }.collect { result ->
                    // On every new update cancel network timeout
                    networkTimeoutJob.cancel()

                    when (result) {
                        is StreamingResponse.Error<OrderBookResponse> -> {
                            val error = result.error
                            // Session-expired or maintenance errors go only to errorHandler and
                            // leave the state unchanged, but only when a handler is set; otherwise
                            // they become Error(error) like any other failure.
                            if (errorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
                                Dynatrace.reportError("Streaming network request error - LOGOUT", error)
                                // Session expired or maintenance
                                errorHandler?.invoke(error)
                            } else {
                                if (error != null) {
                                    Dynatrace.reportError("Streaming network request error - " + request.path, error)
                                }
                                // A null error still sets Error(null) without a report.
                                mutableState.value = NetworkDataState.Error(error)
                            }
                        }
                        is StreamingResponse.Success<OrderBookResponse> -> {
                            // Each update replaces the whole state with the latest response.
                            mutableState.value = NetworkDataState.Success(result.data)
                        }
                    }
                }
            }
        }
    }
}
