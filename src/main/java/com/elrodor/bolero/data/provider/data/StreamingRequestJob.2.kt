package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.network.request.streaming.streamable.resolveUpdateHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.Job

/**
 * Subscribes to portfolio streaming updates and turns each response into a NetworkDataState on the
 * provider.
 */
internal class StreamingRequestJob(
    val handler: ServiceRequestHandler,
    val request: StreamingServiceRequest,
    val timeoutJob: Job?,
    val provider: PortfolioProvider
) {

    suspend operator fun invoke() {
        NetworkDataState.Loading.processWithDefaults(onServerError = {
            provider.networkStateFlow.value = NetworkDataState.Loading
        }, onSuccess = {
            provider.networkStateFlow.value = NetworkDataState.Loading
        })
        // Publishes Loading before subscribing, so observers never see a state from an earlier
        // stream.
        provider.networkStateFlow.value = NetworkDataState.Loading

        val dispatcher = handler.streamingDispatcher
        // Picks the update handler for PortfolioPositionsResponse from the generated bindings and
        // the dispatcher's registered handlers.
        val updateHandler = resolveUpdateHandler(
            PortfolioPositionsResponse::class.java, StreamingHandlerBindingModule.bindings, dispatcher.updateHandlers
        )
        val flow = dispatcher.subscribe(handler, request, updateHandler)

        flow.collect {
            // Any response, error or success, stops the timeout. A null timeoutJob means no
            // timeout applies.
            timeoutJob?.cancel()
            when (it) {
                is StreamingResponse.Error -> {
                    val error = it.error
                    val onErrorHandler = handler.errorHandler
                    // A session-expiry or maintenance error goes only to the error handler, and no
                    // Error state is published. This needs both a handler and a non-null error.
                    if (onErrorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
                        Dynatrace.e("Streaming network request error - LOGOUT", error)
                        onErrorHandler(error)
                    } else {
                        // A null error still publishes an Error state but isn't reported.
                        if (error != null) {
                            Dynatrace.e("Streaming network request error - " + request.path, error)
                        }
                        NetworkDataState.Error<PortfolioPositionsResponse>(error).apply {
                            processWithDefaults(onServerError = {
                                provider.networkStateFlow.value = this@apply
                            }, onSuccess = {
                                provider.networkStateFlow.value = this@apply
                            })
                            provider.networkStateFlow.value = this@apply
                        }
                    }
                }
                is StreamingResponse.Success -> {
                    // The stream stays open, so each later update replaces the published success.
                    NetworkDataState.Success(it.data).apply {
                        processWithDefaults(onServerError = {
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
