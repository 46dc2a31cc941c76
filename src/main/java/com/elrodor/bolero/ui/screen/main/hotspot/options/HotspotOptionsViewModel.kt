/*
 * Streams an options chain and a summary for one notation into Compose states, and restarts each
 * stream whenever the current account emits. fetchOptions and fetchSummary work the same way and
 * run apart from each other, each with its own job and state. Each call cancels its previous job,
 * then for every account launches a 60 000 ms timeout next to a streaming subscription. The
 * stream's collector cancels the timeout on every response and stores each Success or Error.
 * Options states also pass through processWithDefaults, whose lambda copies the response's
 * selected expiry date and market into filterBuilder, where the next request reads them.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tabs.ActionDispatcher
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.local.hotspot.options.OptionCrossData
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.requests.streaming.hotspot.options.HotspotOptionsRequest
import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotSummaryRequest
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.HotspotOptionsFilterBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber

class HotspotOptionsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
) : ViewModel() {

    /**
     * Hold the latest fetch of each kind, null before the first call, so that a new call can
     * cancel the old collection and only the latest notation's stream writes into the state.
     */
    private var optionsJob: Job? = null
    private var summaryJob: Job? = null

    /**
     * Its minStrike must hold a Long or null and its maxStrike a String or null, or the casts in
     * fetchOptions throw ClassCastException.
     */
    val filterBuilder = HotspotOptionsFilterBuilder()

    /**
     * Both start as Loading, so the screen sees Loading before any fetch. They are written by the
     * fetch coroutines, the stream collectors and the exception handlers.
     */
    val optionsState: MutableState<NetworkDataState<HotspotOptionsResponse>> = mutableStateOf(NetworkDataState.Loading)
    val summaryState: MutableState<NetworkDataState<HotspotSummaryResponse>> = mutableStateOf(NetworkDataState.Loading)
    /**
     * Recomputes only when optionsState changes: the call/put pairs per strike, split at the last
     * price of the underlying (computed by ActionDispatcher case 26).
     */
    val optionCrossData = derivedStateOf { ActionDispatcher(26, this@HotspotOptionsViewModel)() as OptionCrossData }

    /**
     * The filter values are read only when a request is built, so a change to minStrike or
     * maxStrike takes effect only on the next account emission or the next fetchOptions call.
     */
    fun fetchOptions(iwNotation: String) {
        optionsJob?.cancel()
        optionsJob = viewModelScope.launch {
            // The launch's own scope, kept so that the timeout and the stream started inside the
            // lambda are children of optionsJob and end when it is cancelled.
            val scope = this
            accountProvider.currentAccount.collectFlow(scope) { accountKey ->
                // The previous account's timeout and stream stop, so they can't write into
                // optionsState beside this one's.
                coroutineContext.cancelChildren()
                val handler = serviceRequestHandler
                // The expiry date and market chosen in the sheets (the filter builder's minStrike and
                // maxStrike) narrow the chain.
                val request = HotspotOptionsRequest(iwNotation, accountKey.rowId, filterBuilder.minStrike.value as Long?, filterBuilder.maxStrike.value as String?)
                // One handler is shared by the timeout and the stream, and it writes its error
                // state through the same scope.
                val exceptionHandler = OptionsExceptionHandler(scope, this@HotspotOptionsViewModel)

                // Reports a timeout when no response arrives within a minute
                val timeoutJob = scope.launch(exceptionHandler) {
                    // 60_000 ms is 60 s. Any emission cancels timeoutJob here, which throws
                    // CancellationException inside delay, so the lines below run only when nothing
                    // arrived in that time.
                    delay(60_000L)
                    Dynatrace.d()
                    // The timeout state goes through the same processWithDefaults step as every
                    // other options write before it is stored.
                    val state: NetworkDataState<HotspotOptionsResponse> = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
                    state.processWithDefaults {
                        filterBuilder.minStrike.value = it.selectedExpiryDate
                        filterBuilder.maxStrike.value = it.selectedMarket
                    }
                    optionsState.value = state
                }

                // Launched after the timeout so that timeoutJob exists to hand over.
                // invokeOnCompletion runs the handler when the stream coroutine ends normally, is
                // cancelled or fails.
                scope.launch(exceptionHandler) {
                    streamOptions(
                        handler = handler,
                        timeoutJob = timeoutJob,
                        request = request,
                    )
                }.invokeOnCompletion(StreamingNetworkRequestOnCancel(timeoutJob, handler, request))
            }
        }
    }

    /**
     * Sets Loading before subscribing, so optionsState reads Loading from the start of each
     * subscription until the first emission. collect then suspends for the flow's whole life and
     * hands every emission to OptionsStreamCollector.
     */
    private suspend fun streamOptions(handler: ServiceRequestHandler, timeoutJob: Job?, request: StreamingServiceRequest<HotspotOptionsResponse>) {
        val loading: NetworkDataState<HotspotOptionsResponse> = NetworkDataState.Loading
        loading.processWithDefaults {
            filterBuilder.minStrike.value = it.selectedExpiryDate
            filterBuilder.maxStrike.value = it.selectedMarket
        }
        optionsState.value = loading
        val dispatcher = handler.streamingDispatcher
        // A handler typed to HotspotOptionsResponse that uses the dispatcher's own json instance.
        val updateHandler = SharedSteps.streamingUpdateHandler(HotspotOptionsResponse::class.java, StreamingHandlerBindingModule.INSTANCE, dispatcher.json)
        dispatcher.subscribeWithModel(handler, request, updateHandler)
            .collect(OptionsStreamCollector(timeoutJob, handler, request, this))
    }

    /**
     * Follows the same pattern as fetchOptions, but the request uses only the notation and the
     * account rowId, and states are stored without processWithDefaults.
     */
    fun fetchSummary(iwNotation: String) {
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this) { accountKey ->
                // The previous account's supervisor, and with it its timeout and stream, stop, so
                // they can't write into summaryState beside this one's.
                coroutineContext.cancelChildren()
                val handler: ServiceRequestHandler = serviceRequestHandler
                val request = HotspotSummaryRequest(iwNotation, accountKey.rowId)
                // A supervisor under summaryJob: cancelling the job ends the timeout and stream, and
                // each of them keeps its own exceptionHandler.
                val scope = this + SupervisorJob(coroutineContext.job)
                // Bound to the supervisor scope, so its error write runs under that supervisor and
                // is dropped once an account change cancels it.
                val exceptionHandler = SummaryExceptionHandler(scope, this@HotspotOptionsViewModel)

                // Reports a timeout when no response arrives within a minute
                val timeoutJob = scope.launch(exceptionHandler) {
                    // A 60 s wait that SummaryStreamCollector cancels on any emission.
                    delay(60_000L)
                    Dynatrace.d()
                    summaryState.value = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
                }

                scope.launch(exceptionHandler) {
                    streamSummary(
                        handler = handler,
                        timeoutJob = timeoutJob,
                        request = request,
                    )
                }.invokeOnCompletion(StreamingNetworkRequestOnCancel(timeoutJob, handler, request))
            }
        }
    }

    /**
     * Sets Loading first, then suspends in collect until the flow ends, passing each emission to
     * SummaryStreamCollector.
     */
    private suspend fun streamSummary(handler: ServiceRequestHandler, timeoutJob: Job?, request: StreamingServiceRequest<HotspotSummaryResponse>) {
        summaryState.value = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        val updateHandler = SharedSteps.streamingUpdateHandler(HotspotSummaryResponse::class.java, StreamingHandlerBindingModule.INSTANCE, dispatcher.json)
        dispatcher.subscribeWithModel(handler, request, updateHandler)
            .collect(SummaryStreamCollector(timeoutJob, handler, request, this))
    }

    companion object
}
