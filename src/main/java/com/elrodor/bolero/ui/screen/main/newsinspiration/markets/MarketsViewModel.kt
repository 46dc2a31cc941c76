/*
 * Holds the selected markets filter and the markets state, and starts the streaming subscriptions
 * that fill that state. updateFilter stores the filter and, unless the matching state is already
 * Success, cancels the previous job and launches a new one. That job sets Loading, subscribes
 * through the streaming dispatcher and hands each message to a collector. A sibling coroutine
 * writes a timeout error after 60 seconds unless a message or the end of the stream coroutine
 * cancels it first. Indexes use their own job and state, while commodities and interest rates
 * share the performance topics job and state.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.requests.streaming.markets.MarketIndexesRequest
import com.elrodor.bolero.data.model.requests.streaming.markets.MarketPerformanceTopicsRequest
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class MarketsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    cashAccountProvider: CashAccountProvider
) : ViewModel() {

    /**
     * filterState is replaced on each updateFilter call, while marketsStateHolder keeps one
     * MarketsState whose own setters change its contents.
     */
    private val filterState = mutableStateOf(MarketsFilter.INDEXES)
    private val marketsStateHolder = mutableStateOf(MarketsState())

    /**
     * Each job is kept so that a new subscription can cancel the previous one; without this, two
     * collectors could write the same state.
     */
    private var indexesJob: Job? = null
    private var performanceTopicsJob: Job? = null

    val filter: MarketsFilter
        get() = filterState.value
    val marketsState: MarketsState
        get() = marketsStateHolder.value

    /**
     * The index rows while INDEXES is selected, else none.
     */
    val indexEntries: List<MarketIndexesResponse.Entry>
        get() = if (filter == MarketsFilter.INDEXES) {
            // Gives an empty list while the indexes state is not Success or any nested value along
            // the chain is null.
            marketsState.indexesState.value.asSuccess()?.data?.rows?.value.orEmpty()
        } else {
            emptyList()
        }

    /**
     * The commodity or interest rate rows of the performance topics, following the filter.
     */
    val topicEntries: List<MarketPerformanceTopicsResponse.Group.Topic>
        get() {
            val topics = marketsState.performanceState.value.asSuccess()?.data
            // For example, with INTERESTS selected the rows of the interestRates group are
            // returned, while INDEXES maps to null and therefore to an empty list.
            val group = when (filter) {
                MarketsFilter.COMMODITIES -> topics?.commodities?.value
                MarketsFilter.INTERESTS -> topics?.interestRates?.value
                MarketsFilter.INDEXES -> null
            }
            return group?.rows?.value.orEmpty()
        }

    fun updateFilter(filter: MarketsFilter) {
        filterState.value = filter
        when (filter) {
            MarketsFilter.INDEXES -> {
                // A Success state is reused, so switching back to INDEXES after a successful load
                // starts no request; Loading or Error starts a fresh subscription.
                if (marketsState.indexesState.value !is NetworkDataState.Success) {
                    indexesJob?.cancel()
                    indexesJob = viewModelScope.launch {
                        val request = MarketIndexesRequest()
                        val handler = serviceRequestHandler
                        val exceptionHandler = IndexesStreamingExceptionHandler(
                            CoroutineExceptionHandler.Key,
                            this,
                            this@MarketsViewModel
                        )
                        // Reports a timeout error unless a response arrives first
                        val timeoutJob = launch(exceptionHandler) {
                            // NETWORK_REQUEST_TIMEOUT is in milliseconds, so this waits 60
                            // seconds. If no message has cancelled this job by then, the indexes
                            // state becomes the state returned by loggedErrorState.
                            delay(NETWORK_REQUEST_TIMEOUT)
                            Dynatrace.d()
                            marketsState.setIndexesState(
                                SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
                            )
                        }
                        launch(exceptionHandler) {
                            // Loading is set before subscribing, so the state shows progress until
                            // the first message or the timeout arrives.
                            marketsState.setIndexesState(NetworkDataState.Loading)
                            val dispatcher = handler.streamingDispatcher
                            val updateHandler = SharedSteps.streamingUpdateHandler(
                                MarketIndexesResponse::class.java,
                                StreamingHandlerBindingModule.INSTANCE,
                                dispatcher.json
                            )
                            val subscription = dispatcher.subscribeWithModel(handler, request, updateHandler)
                            subscription.collect(
                                IndexesStreamingCollector(timeoutJob, handler, request, this@MarketsViewModel)
                            )
                        }.invokeOnCompletion {
                            // Stops the timeout once the stream coroutine ends, whether it
                            // completed, failed or was cancelled, so a stream that has ended is
                            // not later marked as timed out.
                            timeoutJob.cancel()
                        }
                    }
                }
            }

            else -> {
                // COMMODITIES and INTERESTS both land here and share one response. Once that
                // response is Success, switching between them only changes which group
                // topicEntries reads.
                if (marketsState.performanceState.value !is NetworkDataState.Success) {
                    performanceTopicsJob?.cancel()
                    performanceTopicsJob = viewModelScope.launch {
                        val request = MarketPerformanceTopicsRequest()
                        val handler = serviceRequestHandler
                        val exceptionHandler = PerformanceTopicsStreamingExceptionHandler(
                            CoroutineExceptionHandler.Key,
                            this,
                            this@MarketsViewModel
                        )
                        // Reports a timeout error unless a response arrives first
                        val timeoutJob = launch(exceptionHandler) {
                            // This is the same 60-second timeout as for indexes, but it writes the
                            // performance state instead.
                            delay(NETWORK_REQUEST_TIMEOUT)
                            Dynatrace.d()
                            marketsState.setPerformanceState(
                                SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
                            )
                        }
                        launch(exceptionHandler) {
                            marketsState.setPerformanceState(NetworkDataState.Loading)
                            val dispatcher = handler.streamingDispatcher
                            val updateHandler = SharedSteps.streamingUpdateHandler(
                                MarketPerformanceTopicsResponse::class.java,
                                StreamingHandlerBindingModule.INSTANCE,
                                dispatcher.json
                            )
                            val subscription = dispatcher.subscribeWithModel(handler, request, updateHandler)
                            subscription.collect(
                                PerformanceTopicsStreamingCollector(timeoutJob, handler, request, this@MarketsViewModel)
                            )
                        }.invokeOnCompletion {
                            // As with indexes, the timeout is cancelled when the stream coroutine
                            // ends, so it cannot overwrite the result afterwards.
                            timeoutJob.cancel()
                        }
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * The value is in milliseconds: 60_000 is 60 seconds.
         */
        const val NETWORK_REQUEST_TIMEOUT = 60_000L
    }
}
