/*
 * Drives the most-traded stocks screen through two Compose states: the name of the selected idea,
 * read from IdeaProvider, and the most-traded data, filled by a streaming subscription.
 * fetchMostTraded cancels any earlier fetch, then starts a 60-second timeout beside a new
 * subscription, and the first streamed response cancels that timeout. Streamed errors become an
 * Error state, or go to the error handler when they are session-expired or maintenance errors and
 * a handler is set. Uncaught exceptions reach MostTradedStocksExceptionHandler, which also writes
 * an error state.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.provider.data.IdeaProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class MostTradedStocksViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val ideaProvider: IdeaProvider
) : ViewModel() {

    /**
     * Holds the current subscription; each fetchMostTraded call cancels it before starting
     * another, so only one fetch at a time feeds mostTradedState.
     */
    private var fetchJob: Job? = null

    val selectedIdeaName = mutableStateOf<String?>(null)
    /**
     * Starts as Loading and is written by the collector, the timeout and the exception handler;
     * whichever writes last wins.
     */
    val mostTradedState = mutableStateOf<NetworkDataState<MostTradedStocksResponse>>(NetworkDataState.Loading)

    /**
     * Each call adds another collector on viewModelScope; collectLatest drops work for an outdated
     * idea state once a newer one arrives.
     */
    fun init(uuid: String) {
        viewModelScope.launch {
            ideaProvider.state.collectLatest { ideaState ->
                ideaState.processWithDefaults {
                    val selectedIdea = it.firstOrNull { idea -> idea.uuid == uuid }
                    // If no idea has this uuid, the value is null, which clears the shown name.
                    selectedIdeaName.value = selectedIdea?.description
                }
            }
        }
    }

    fun fetchMostTraded(request: StreamingServiceRequest<MostTradedStocksResponse>) {
        val scope = viewModelScope
        val exceptionHandler = MostTradedStocksExceptionHandler(scope, this)
        // Cancelling ends the old job with a cause, so its completion hook also cancels that
        // fetch's own timeout.
        fetchJob?.cancel()
        // The timeout is a sibling of fetchJob, not its child, so it has to be cancelled
        // explicitly.
        val timeoutJob = scope.launch { awaitTimeout() }
        fetchJob = scope.launch(exceptionHandler) {
            fetchStreamingMostTraded(
                serviceRequestHandler = serviceRequestHandler,
                request = request,
                timeoutJob = timeoutJob
            )
        }
        // Only an abnormal end, by cancellation or exception, cancels the timeout here.
        fetchJob?.invokeOnCompletion { cause -> if (cause != null) timeoutJob.cancel() }
    }

    // Fails the request when no response arrived within a minute.
    private suspend fun awaitTimeout() {
        // 60000 ms is one minute; the error state below is set only if nothing cancelled this job
        // first.
        delay(60000)
        Dynatrace.d()
        mostTradedState.value = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", emptyArray<Any>(), null)
    }

    private suspend fun fetchStreamingMostTraded(
        serviceRequestHandler: ServiceRequestHandler,
        request: StreamingServiceRequest<MostTradedStocksResponse>,
        timeoutJob: Job?
    ) {
        // Each subscription shows Loading first, hiding any result or error left by an earlier
        // fetch.
        mostTradedState.value = NetworkDataState.Loading
        val dispatcher = serviceRequestHandler.streamingDispatcher
        dispatcher.subscribeWithModel(
            serviceRequestHandler = serviceRequestHandler,
            request = request,
            handler = SharedSteps.streamingUpdateHandler(
                MostTradedStocksResponse::class.java,
                StreamingHandlerBindingModule.INSTANCE,
                dispatcher.json
            )
        )
            .collect { streamingResponse ->
                timeoutJob?.cancel()
                // Both branches run after the timeout has been cancelled; each Success replaces
                // the state with the newest streamed data.
                when (streamingResponse) {
                    is StreamingResponse.Error -> {
                        // Logout errors are handed to errorHandler only when a handler is set, and the
                        // collector returns without touching mostTradedState, so the screen keeps
                        // its last state.
                        if (serviceRequestHandler.errorHandler != null) {
                            val error = streamingResponse.error
                            if (error != null && error.isSessionExpiredOrMaintenance()) {
                                Dynatrace.reportError("Streaming network request error - LOGOUT", error)
                                serviceRequestHandler.errorHandler?.invoke(error)
                                return@collect
                            }
                        }
                        // Without an errorHandler, logout-type errors also land here; a null error
                        // skips the report but still yields Error(null).
                        val error = streamingResponse.error
                        if (error != null) {
                            SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                        }
                        mostTradedState.value = NetworkDataState.Error(error)
                    }

                    is StreamingResponse.Success -> {
                        mostTradedState.value = NetworkDataState.Success(streamingResponse.data)
                    }
                }
            }
    }
}
