/*
 * Both jobs open a streaming subscription and turn every streamed result into a NetworkDataState
 * on their provider. The order is fixed: publish Loading, build an update handler for the response
 * class from the dispatcher's json, subscribe, then handle each result as it arrives. collect
 * suspends for as long as the stream emits. Every result, success or error, cancels the timeout
 * job, so the timeout only fires if nothing arrives before its delay ends.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.alerts.PrivateServiceAnnouncementsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.Job
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

/**
 * Subscribes to the announcements stream and mirrors every response into the provider's request state.
 */
class StreamingRequestJob(
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<PrivateServiceAnnouncementsResponse>,
    private val timeoutJob: Job?,
    private val provider: AnnouncementsProvider,
) {

    suspend operator fun invoke() {
        val loadingState: NetworkDataState<PrivateServiceAnnouncementsResponse> = NetworkDataState.Loading
        // Loading is published before subscribing, so observers see a running request and not the
        // previous result.
        provider.requestState.value = loadingState
        loadingState.processWithDefaults { provider.trackResponse(it) }
        val dispatcher = handler.streamingDispatcher
        val updateHandler = SharedSteps.streamingUpdateHandler(
            PrivateServiceAnnouncementsResponse::class.java,
            StreamingHandlerBindingModule.INSTANCE,
            dispatcher.json,
        )
        // Each emission is one StreamingResponse. Cancelling the job that runs invoke stops this
        // collection.
        dispatcher.subscribeWithModel<PrivateServiceAnnouncementsResponse>(
            handler,
            request,
            updateHandler,
        )
            .collect { result ->
                timeoutJob?.cancel()

                when (result) {
                    is StreamingResponse.Error -> {
                        val boleroError = result.error
                        // A session-expired or maintenance error goes to the global errorHandler
                        // and is not shown as a request error. This path needs both the handler
                        // and the error to be non-null.
                        if (handler.errorHandler != null && boleroError != null && boleroError.isSessionExpiredOrMaintenance()) {
                            Dynatrace.reportError("Streaming network request error - LOGOUT", boleroError)
                            handler.errorHandler?.invoke(boleroError)
                            // Ends handling of this result only. Collection keeps running, and
                            // requestState keeps its previous value.
                            return@collect
                        }
                        // An error without a cause is not reported, but it still becomes an Error
                        // state below.
                        if (boleroError != null) {
                            SharedSteps.reportStreamingError("Streaming network request error - ", request.path, boleroError)
                        }
                        val errorState = NetworkDataState.Error<PrivateServiceAnnouncementsResponse>(boleroError)
                        provider.requestState.value = errorState
                        errorState.processWithDefaults { provider.trackResponse(it) }
                    }
                    is StreamingResponse.Success -> {
                        // Each success replaces the previous state, so a later error overwrites it
                        // and lets request() open the stream again.
                        val successState = NetworkDataState.Success(result.data)
                        provider.requestState.value = successState
                        successState.processWithDefaults { provider.trackResponse(it) }
                    }
                }
            }
    }
}

internal class PortfolioStreamingRequestJob(
    val handler: ServiceRequestHandler,
    val request: StreamingServiceRequest<PortfolioPositionsResponse>,
    val timeoutJob: Job?,
    val provider: PortfolioProvider
) {

    suspend operator fun invoke() {
        // Loading is written through both callbacks and once directly, so the flow holds Loading
        // whatever processWithDefaults does.
        NetworkDataState.Loading.processWithDefaults(onError = {
            provider.networkStateFlow.value = NetworkDataState.Loading
        }, onSuccess = {
            provider.networkStateFlow.value = NetworkDataState.Loading
        })
        provider.networkStateFlow.value = NetworkDataState.Loading

        val dispatcher = handler.streamingDispatcher
        val updateHandler = StreamingHandlerBindingModule.createStreamingUpdateHandler(
            PortfolioPositionsResponse::class.java, dispatcher.json
        )
        val flow = dispatcher.subscribeWithModel(handler, request, updateHandler)

        flow.collect {
            timeoutJob?.cancel()
            when (it) {
                is StreamingResponse.Error -> {
                    val error = it.error
                    val onErrorHandler = handler.errorHandler
                    // Here an if/else is used, so the logout case skips the state update without
                    // leaving the lambda.
                    if (onErrorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", error)
                        onErrorHandler(error)
                    } else {
                        if (error != null) {
                            Dynatrace.reportError("Streaming network request error - " + request.path, error)
                        }
                        NetworkDataState.Error<PortfolioPositionsResponse>(error).apply {
                            processWithDefaults(onError = {
                                provider.networkStateFlow.value = this@apply
                            }, onSuccess = {
                                provider.networkStateFlow.value = this@apply
                            })
                            provider.networkStateFlow.value = this@apply
                        }
                    }
                }
                is StreamingResponse.Success -> {
                    // Every success overwrites networkStateFlow, so the latest positions replace
                    // earlier ones.
                    NetworkDataState.Success(it.data).apply {
                        processWithDefaults(onError = {
                            provider.networkStateFlow.value = this@apply
                        }, onSuccess = {
                            provider.networkStateFlow.value = this@apply
                        })
                        provider.networkStateFlow.value = this@apply
                    }
                }
            }
        }
    }
}
